/*
 * Builds the row of HOME and EXIT buttons in two stages from one class. classId 0 draws a
 * ButtonRow whose content is a remembered composable lambda wrapping a copy of this object with
 * classId 1, and classId 1 draws the buttons inside that row. Each button appears only when the
 * capabilities both enable it and support its key. The HOME action closes the color popup before
 * sending the key, and the EXIT action is an ExitOrDismissAction given the same handler and popup
 * state. Both buttons take their size from ButtonLayout.size.
 */
package app.pager;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import androidx.compose.runtime.MutableState;

import com.dalvevan.lg.remote.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RemoteNavButtons implements Function2 {
    /**
     * Selects the stage: 0 for the row, and any other value for the buttons inside it.
     */
    public final int classId;
    public final RemoteCapabilities state;
    public final RemoteKeyHandler onPress;
    public final ButtonLayout layout;
    /**
     * Popup state passed on to dismissColorPopup by the HOME action and to ExitOrDismissAction for
     * EXIT.
     */
    public final MutableState navigator;

    public RemoteNavButtons(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler, ButtonLayout buttonLayout, MutableState lifecycleEventState, int i) {
        this.classId = i;
        this.state = remoteCapabilities;
        this.onPress = remoteKeyHandler;
        this.layout = buttonLayout;
        this.navigator = lifecycleEventState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs only when composer.shouldExecute accepts the test "low two bits are
                // not 2" and bit 0 of the flags. For flags 2 that test is false. Otherwise skipToGroupEnd is
                // called and nothing is emitted.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ButtonLayout buttonLayout = this.layout;
                    MutableState lifecycleEventState = this.navigator;
                    // The nested instance carries the same capabilities, handler, layout and popup
                    // state with classId 1. rememberComposableLambda keeps one lambda under a
                    // fixed key across recompositions, so the row content is not created anew as a
                    // separate lambda each time.
                    RemoteControlLayouts.ButtonRow(null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(39568368, true, new RemoteNavButtons(this.state, this.onPress, buttonLayout, lifecycleEventState, 1), composer, 54), composer, 48, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    RemoteCapabilities remoteCapabilities = this.state;
                    // Read once so that both buttons use the same layout size.
                    float size = this.layout.size;
                    // Both checks must pass; for example, getHome true with supports(HOME) false
                    // still takes the empty branch, and no HOME button is drawn.
                    if (!remoteCapabilities.getHome() || !remoteCapabilities.supports(RemoteKey.HOME)) {
                        // Every branch opens a group with its own key and closes it with endReplaceGroup,
                        // so the calls stay paired whichever branch runs.
                        composer2.startReplaceGroup(1960851826);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(1960318471);
                        boolean changed = composer2.changedInstance(this.onPress);
                        Object rememberedValue = composer2.rememberedValue();
                        Object obj3 = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // The action is rebuilt only when changedInstance reports a change in onPress or
                        // the stored value is the sentinel. Otherwise the stored action is reused.
                        if (changed || rememberedValue == obj3) {
                            // Un-merged from ActionLambda case 2 (a merged class found nowhere in the
                            // tree): dismisses the color popup, then sends HOME.
                            RemoteKeyHandler handler = this.onPress;
                            MutableState popup = this.navigator;
                            rememberedValue = (Function0) () -> {
                                RemoteLayoutContent3.dismissColorPopup(popup);
                                handler.onKey(RemoteKey.HOME);
                                return Unit.INSTANCE;
                            };
                            composer2.updateRememberedValue(rememberedValue);
                        }
                        RemoteControlLayouts.LabeledIconButton("HOME", R.drawable.icon_remote_universal_home, (Function0) rememberedValue, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), units.BoxedDp.of(size), composer2, 3126, 0);
                        composer2.endReplaceGroup();
                    }
                    // This check runs independently of HOME, so EXIT can show without HOME and the
                    // other way round; with both off, the row content stays empty.
                    if (!remoteCapabilities.getExit() || !remoteCapabilities.supports(RemoteKey.EXIT)) {
                        composer2.startReplaceGroup(1961490674);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(1960957319);
                        // Same reuse rule as HOME: the action is rebuilt only for a new onPress
                        // instance or the Empty sentinel. The navigator is not checked, so a new
                        // popup state on its own keeps the old action.
                        boolean changed2 = composer2.changedInstance(this.onPress);
                        Object rememberedValue2 = composer2.rememberedValue();
                        if (changed2 || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue2 = new ExitOrDismissAction(this.onPress, this.navigator, 0);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        // Uses the same full-width modifier and BoxedDp size as HOME.
                        RemoteControlLayouts.LabeledIconButton("EXIT", R.drawable.icon_remote_universal_exit, (Function0) rememberedValue2, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), units.BoxedDp.of(size), composer2, 3126, 0);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
