/*
 * Draws system buttons in one of two modes fixed at construction. Mode 0 shows a SETTINGS button
 * when the capabilities support MENU, and its action runs the caller's callback before sending
 * MENU. Mode 1 shows HOME and BACK buttons, each only when its capability flag is on and its key
 * is supported, sized from a ButtonLayout. The layout field carries the callback in mode 0 and the
 * ButtonLayout in mode 1, and invoke casts it according to the mode.
 */
package app.pager;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;

import com.dalvevan.lg.remote.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RemoteSystemButtons implements Function2 {
    /**
     * Set to 0 by the callback constructor and 1 by the ButtonLayout constructor; invoke treats
     * any non-zero value as mode 1.
     */
    public final int classId;
    public final RemoteCapabilities state;
    public final RemoteKeyHandler onAction;
    /**
     * Typed Object because it holds a Function0 in mode 0 and a ButtonLayout in mode 1; casting it
     * to the other type would throw ClassCastException.
     */
    public final Object layout;

    public RemoteSystemButtons(RemoteCapabilities remoteCapabilities, Function0 function0, RemoteKeyHandler remoteKeyHandler) {
        this.classId = 0;
        this.state = remoteCapabilities;
        this.layout = function0;
        this.onAction = remoteKeyHandler;
    }

    public RemoteSystemButtons(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler, ButtonLayout buttonLayout) {
        this.classId = 1;
        this.state = remoteCapabilities;
        this.onAction = remoteKeyHandler;
        this.layout = buttonLayout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Without MENU support, an empty group with its own key is still opened and
                    // closed, keeping the two branches apart in the slot table.
                    if (!this.state.supports(RemoteKey.MENU)) {
                        composer.startReplaceGroup(1598206084);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1597841865);
                        Function0 function0 = (Function0) this.layout;
                        boolean changed = composer.changed(function0);
                        RemoteKeyHandler remoteKeyHandler = this.onAction;
                        // The single | keeps both checks running so each consumes its slot; the
                        // action is rebuilt when the callback changes by equality or the handler
                        // changes by instance.
                        boolean changed2 = changed | composer.changedInstance(remoteKeyHandler);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed2 || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // Un-merged from MenuActionTask case 1 (pending app/layout): runs the
                            // callback first, then the handler goes to MENU.
                            rememberedValue = (Function0) () -> {
                                function0.invoke();
                                remoteKeyHandler.onKey(RemoteKey.MENU);
                                return Unit.INSTANCE;
                            };
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Passes null for the size, unlike HOME and BACK, which take theirs from
                        // the ButtonLayout.
                        RemoteControlLayouts.LabeledIconButton("SETTINGS", R.drawable.icon_remote_universal_setting_smaller, (Function0) rememberedValue, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), null, composer, 3126, 16);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    RemoteCapabilities remoteCapabilities = this.state;
                    ButtonLayout buttonLayout = (ButtonLayout) this.layout;
                    // Requires both the home flag and support for the HOME key; if either is
                    // false, the empty group is used.
                    if (!remoteCapabilities.getHome() || !remoteCapabilities.supports(RemoteKey.HOME)) {
                        composer2.startReplaceGroup(101740355);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(101449172);
                        // The action is rebuilt only for a new onAction instance or the Empty
                        // sentinel; otherwise the stored lambda is reused.
                        boolean changed3 = composer2.changedInstance(this.onAction);
                        Object rememberedValue2 = composer2.rememberedValue();
                        Object obj3 = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (changed3 || rememberedValue2 == obj3) {
                            // Un-merged from DispatchLambda case 6 (pending app/remote/ui): sends HOME.
                            RemoteKeyHandler handler = this.onAction;
                            rememberedValue2 = (Function0) () -> {
                                // HOME goes through sendKey here, while BACK below uses onKey, and
                                // this mode dismisses no popup.
                                handler.sendKey(RemoteKey.HOME);
                                return Unit.INSTANCE;
                            };
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        RemoteControlLayouts.LabeledIconButton("HOME", R.drawable.icon_remote_universal_home, (Function0) rememberedValue2, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), units.BoxedDp.of(buttonLayout.size), composer2, 3126, 0);
                        composer2.endReplaceGroup();
                    }
                    // This check is independent of HOME; with both off, mode 1 draws nothing but
                    // its two empty groups.
                    if (!remoteCapabilities.getBack() || !remoteCapabilities.supports(RemoteKey.BACK)) {
                        composer2.startReplaceGroup(102097475);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(101806292);
                        boolean changed4 = composer2.changedInstance(this.onAction);
                        Object rememberedValue3 = composer2.rememberedValue();
                        if (changed4 || rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // Un-merged from ActionDispatcher case 5 (pending app/remote/ui): sends BACK.
                            RemoteKeyHandler handler = this.onAction;
                            rememberedValue3 = (Function0) () -> {
                                handler.onKey(RemoteKey.BACK);
                                return Unit.INSTANCE;
                            };
                            composer2.updateRememberedValue(rememberedValue3);
                        }
                        // Built with the same full-width modifier and BoxedDp size as HOME.
                        RemoteControlLayouts.LabeledIconButton("BACK", R.drawable.icon_remote_universal_back, (Function0) rememberedValue3, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), units.BoxedDp.of(buttonLayout.size), composer2, 3126, 0);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
