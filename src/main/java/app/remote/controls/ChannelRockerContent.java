package app.remote.controls;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.remote.ui2.PagerDimens;
import app.remote.control.RemoteKeyHandler;
import app.ui.neumorphic.RemoteButtonsKt;
import kotlin.Unit;

/**
 * Draws the CH up/down pad only when state.channel is true. Otherwise it draws nothing but still
 * runs the paired calls.
 */
public final class ChannelRockerContent implements kotlin.jvm.functions.Function2 {
    public final RemoteCapabilities state;
    public final RemoteKeyHandler callback;
    public final float height;

    public ChannelRockerContent(RemoteCapabilities state, RemoteKeyHandler callback, float height) {
        this.state = state;
        this.callback = callback;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // The body runs only when shouldExecute accepts (changed & 3) != 2 and the low flag bit. For
        // example, changed = 2 gives false, and the group is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (state.getChannel()) {
                composer.startReplaceGroup(311177755);
                RemoteKeyHandler callbackHandler = callback;
                // Both lambdas depend only on callback. Each is rebuilt when changedInstance reports a
                // change or the slot is Empty, and reused otherwise. Keep the two remembered reads
                // in this order.
                boolean changed2 = composer.changedInstance(callbackHandler);
                Object onChannelUp = composer.rememberedValue();
                if (changed2 || onChannelUp == Composer.Companion.getEmpty()) {
                    onChannelUp = (kotlin.jvm.functions.Function0<Unit>) () -> { callbackHandler.onChannelUp(); return Unit.INSTANCE; }; // the bound reference RemoteKeyHandler::onChannelUp
                    composer.updateRememberedValue(onChannelUp);
                }
                kotlin.jvm.functions.Function0 upAction = (kotlin.jvm.functions.Function0) onChannelUp;
                boolean changed3 = composer.changedInstance(callbackHandler);
                Object onChannelDown = composer.rememberedValue();
                if (changed3 || onChannelDown == Composer.Companion.getEmpty()) {
                    onChannelDown = (kotlin.jvm.functions.Function0<Unit>) () -> { callbackHandler.onChannelDown(); return Unit.INSTANCE; }; // the bound reference RemoteKeyHandler::onChannelDown
                    composer.updateRememberedValue(onChannelDown);
                }
                kotlin.jvm.functions.Function0 downAction = (kotlin.jvm.functions.Function0) onChannelDown;
                float f = 0.0f;
                RemoteButtonsKt.drawUpDownControl("CH", upAction, downAction, null, 0, 0, true, height, PagerDimens.IndicatorSize, f, PagerDimens.IndicatorRadius, f, 0L, f, composer, 1572870, 0, 14904);
                composer.endReplaceGroup();
            } else {
                // The other branch keeps the same pairing under its own key.
                composer.startReplaceGroup(311574648);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
