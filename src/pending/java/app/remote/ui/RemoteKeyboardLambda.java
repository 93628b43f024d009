/*
 * Holds several Compose content bodies for the remote screen behind one two-argument callback: a
 * HOME button, control and key rows, nested key sections and an optional keyboard button. All
 * three constructors store the same handler and capabilities pair and differ only in how kind is
 * set. Most bodies ask Composer.shouldExecute first and call skipToGroupEnd when it declines,
 * while kind 2 and the default branch render on every call. Kind 5 also keeps a KeyboardRef
 * remembered in the composition and rebuilds it when the handler instance changes.
 */
package app.remote.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.RemoteDimens;
import app.remote.ui3.ControlPanel;
import com.dalvevan.lg.remote.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import units.Dp;

public final class RemoteKeyboardLambda implements Function2 {
    public final RemoteCapabilities capabilities;
    /**
     * 0 to 5 each have a case in invoke; any other value draws the plain key row without a
     * shouldExecute check.
     */
    public final int kind;
    public final RemoteKeyHandler controller;

    /**
     * Capabilities-first form; kind is fixed at 5, so every instance built this way draws the
     * optional keyboard button.
     */
    public RemoteKeyboardLambda(RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteController) {
        this.kind = 5;
        this.capabilities = remoteCapabilities;
        this.controller = remoteController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    // Matches kind 5 of RemoteExitLambda: HOME with its label, the smaller icon
                    // and null width.
                    ControlPanel.labeledButton(RemoteKey.HOME, "HOME", R.drawable.icon_remote_universal_home_smaller, this.controller, this.capabilities, null, composer, 438, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, 1 & changed2)) {
                    ControlPanel.controlRow(this.controller, this.capabilities, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // No shouldExecute check here, so RemoteKeyRow.render runs on every call and never
                // gets the caller's flags.
                RemoteKeyRow.render(this.controller, this.capabilities, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((changed3 & 3) != 2, 1 & changed3)) {
                    // The first argument is 4 here, where the other sections in these callbacks
                    // pass 3 or 2; the content is KeyRowContent2 with kind 0.
                    ControlPanel.panelSection(4, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(880679429, true, new KeyRowContent2(this.controller, this.capabilities, 0), composer4, 54), composer4, 24582, 14);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int changed4 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((changed4 & 3) != 2, 1 & changed4)) {
                    // Two sections capped at RemoteDimens.itemWidth and then a key row are emitted
                    // in this order; the first section wraps LabeledKeyRowLambda, built
                    // capabilities first.
                    ControlPanel.panelSection(3, null, new Dp(RemoteDimens.itemWidth), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2012100767, true, new LabeledKeyRowLambda(this.capabilities, this.controller), composer5, 54), composer5, 24582, 10);
                    // The second section's content is ButtonRowContent with kind 1.
                    ControlPanel.panelSection(3, null, new Dp(RemoteDimens.itemWidth), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1120350968, true, new ButtonRowContent(this.controller, this.capabilities, 1), composer5, 54), composer5, 24582, 10);
                    ControlPanel.keyRow(this.controller, this.capabilities, composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int changed5 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((changed5 & 3) != 2, 1 & changed5)) {
                    // The keyboard button is only shown when the device accepts text input
                    if (this.capabilities.textInput) {
                        // Each branch opens a replace group with its own fixed key, keeping the
                        // two layouts in separate groups when textInput changes between
                        // compositions.
                        composer6.startReplaceGroup(-669281422);
                        RemoteKeyHandler remoteController = this.controller;
                        // changedInstance compares the handler by instance, so passing a different
                        // handler object triggers a rebuild below.
                        boolean controllerChanged = composer6.changedInstance(remoteController);
                        Object remembered = composer6.rememberedValue();
                        // The KeyboardRef is rebuilt only when OooOoO0 reports a changed
                        // controller or the stored value is the androidx.compose.runtime.Composer.Companion.getEmpty() marker.
                        // Otherwise the stored reference is reused across recompositions.
                        if (controllerChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // Names RemoteKeyHandler.onKeyboard by name and by JVM signature,
                            // taking no arguments and returning void.
                            remembered = new KeyboardRef(0, remoteController, RemoteKeyHandler.class, "onKeyboard", "onKeyboard()V", 0);
                            // Writing the new reference into the slot is what lets later passes
                            // reuse it; without this write the empty marker would stay and every
                            // pass would rebuild.
                            composer6.updateRememberedValue(remembered);
                        }
                        // The remembered object is cast to Function0 and handed to labeledKeyboard
                        // with a modifier that fills the full available width.
                        ControlPanel.labeledKeyboard("KBD", R.drawable.icon_remote_universal_keyboard_smaller, (Function0) remembered, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), null, composer6, 3126, 16);
                        composer6.endReplaceGroup();
                    } else {
                        // Empty group when textInput is false: nothing is drawn, but a group is
                        // still opened and closed as in the other branch.
                        composer6.startReplaceGroup(-669026757);
                        composer6.endReplaceGroup();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any kind other than 0 to 5 lands here. Like kind 2, it always renders and passes
            // androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) instead of the caller's flags.
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                ControlPanel.keyRow(this.controller, this.capabilities, composer7, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind comes straight from the third argument.
     */
    public RemoteKeyboardLambda(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i) {
        this.kind = i;
        this.controller = remoteController;
        this.capabilities = remoteCapabilities;
    }

    /**
     * The first int is ignored and kind comes from the second, so the ints (9, 3) give kind 3.
     */
    public RemoteKeyboardLambda(RemoteKeyHandler remoteController, RemoteCapabilities remoteCapabilities, int i, int i1) {
        this.kind = i1;
        this.controller = remoteController;
        this.capabilities = remoteCapabilities;
    }
}
