/*
 * Composable body that draws a keyboard button and a mute button, each only when the capabilities
 * allow. The keyboard icon button, wired to the handler's onKeyboard through a remembered
 * RemoteActionFunction, shows when getTextInput() is true; the MUTE keypad button shows when
 * getMute() and supports(MUTE) both hold. Each shown or hidden case opens its own replace group.
 */
package app.remote.controls;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.ui2.BasicKeysLayoutSpec;
import app.remote.control.RemoteKeyHandler;
import app.ui.neumorphic.NeumorphicButtonsKt;
import kotlin.Unit;

public final class KeyboardMuteContent implements kotlin.jvm.functions.Function2 {
    public final RemoteCapabilities state;
    public final RemoteKeyHandler callback;
    public final BasicKeysLayoutSpec style;

    public KeyboardMuteContent(RemoteCapabilities state, RemoteKeyHandler callback, BasicKeysLayoutSpec style) {
        this.state = state;
        this.callback = callback;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // The body runs only when shouldExecute returns true for (changed & 3) != 2 and for the
        // low flag bit. For example, changed = 6 gives 6 & 3 = 2, so the first argument is false.
        // Otherwise the group is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            RemoteCapabilities remoteCapabilities = state;
            boolean textInput = remoteCapabilities.getTextInput();
            RemoteKeyHandler callbackHandler = callback;
            if (textInput) {
                composer.startReplaceGroup(-1182921613);
                // The onKeyboard action is rebuilt only when the handler instance changes or the
                // slot is Empty, so otherwise the button's click action stays the same object
                // across recompositions.
                boolean changed2 = composer.changedInstance(callbackHandler);
                Object onKeyboard = composer.rememberedValue();
                if (changed2 || onKeyboard == Composer.Companion.getEmpty()) {
                    onKeyboard = new RemoteActionFunction(0, callbackHandler, RemoteKeyHandler.class, "onKeyboard", "onKeyboard()V", 0);
                    composer.updateRememberedValue(onKeyboard);
                }
                // The button fills the available width and takes its height from
                // style.getCenterButtonHeight().
                NeumorphicButtonsKt.NeumorphicIconButton(com.dalvevan.lg.remote.R.drawable.icon_remote_universal_keyboard, (kotlin.jvm.functions.Function0) onKeyboard, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), true, style.getCenterButtonHeight(), null, composer, 0, 32); // ButtonsKt.indexedButton
                composer.endReplaceGroup();
            } else {
                // Keep the startReplaceGroup/endReplaceGroup calls paired in every branch, each branch with its own
                // key.
                composer.startReplaceGroup(-1182635235);
                composer.endReplaceGroup();
            }
            // Mute needs both getMute() and supports(MUTE); when either fails, both else branches
            // use the same empty group key, so the two hidden cases look alike to the composer.
            if (remoteCapabilities.getMute()) {
                RemoteKey muteKey = RemoteKey.MUTE;
                if (remoteCapabilities.supports(muteKey)) {
                    composer.startReplaceGroup(-1182575560);
                    // Key, mute icon, handler and capabilities go to KeypadButton; the modifier
                    // slot is left null.
                    RemoteControlLayouts.KeypadButton(muteKey, com.dalvevan.lg.remote.R.drawable.icon_remote_universal_mute, callbackHandler, remoteCapabilities, null, composer, 54, 16);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1182478499);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-1182478499);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
