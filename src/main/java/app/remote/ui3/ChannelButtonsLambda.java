package app.remote.ui3;

import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui2.PagerDimens;
import app.ui.neumorphic.RemoteButtonsKt;
import kotlin.Unit;

/**
 * Draws the "CH" up/down control when capabilities.channel is set. Otherwise only an
 * startReplaceGroup/endReplaceGroup pair with a different key runs.
 */
public final class ChannelButtonsLambda implements kotlin.jvm.functions.Function2 {
    public final RemoteCapabilities capabilities;
    public final RemoteKeyHandler listener;
    public final float height;

    public ChannelButtonsLambda(RemoteCapabilities capabilities, RemoteKeyHandler listener, float height) {
        this.capabilities = capabilities;
        this.listener = listener;
        this.height = height;
    }

    @Override
    public Object invoke(Object receiver, Object arg2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) receiver;
        int arg = ((Integer)arg2).intValue();
        // arg 2 gives shouldExecute(false, 0) and 3 gives (true, 1). On false, skipToGroupEnd replaces the
        // whole body.
        if (composer.shouldExecute((arg & 3) != 2, arg & 1)) {
            if (this.capabilities.getChannel()) {
                composer.startReplaceGroup(311177755);
                RemoteKeyHandler controller = this.listener;
                boolean controllerChanged = composer.changedInstance(controller);
                Object channelUpValue = composer.rememberedValue();
                Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                // References are rebuilt and stored with updateRememberedValue only when changedInstance(controller)
                // returns true or the slot holds the empty marker. Otherwise the value read back
                // is cast and used.
                if (controllerChanged || channelUpValue == empty) {
                    // ControlPanel$ChannelUpRef (the reference controller::onChannelUp) as its own lambda.
                    channelUpValue = (kotlin.jvm.functions.Function0<Unit>) () -> { controller.onChannelUp(); return Unit.INSTANCE; };
                    composer.updateRememberedValue(channelUpValue);
                }
                kotlin.jvm.functions.Function0 channelUp = (kotlin.jvm.functions.Function0)channelUpValue;
                // Checked a second time so the down slot gets its own changedInstance call before its
                // rememberedValue read.
                boolean controllerChangedAgain = composer.changedInstance(controller);
                Object channelDownValue = composer.rememberedValue();
                if (controllerChangedAgain || channelDownValue == empty) {
                    // ControlPanel$ChannelDownRef (the reference controller::onChannelDown) as its own lambda.
                    kotlin.jvm.functions.Function0<Unit> channelDownRef = () -> { controller.onChannelDown(); return Unit.INSTANCE; };
                    composer.updateRememberedValue(channelDownRef);
                    channelDownValue = channelDownRef;
                }
                kotlin.jvm.functions.Function0 channelDown = (kotlin.jvm.functions.Function0)channelDownValue;
                float indicatorSize = PagerDimens.IndicatorSize;
                float indicatorRadius = PagerDimens.IndicatorRadius;
                // indicatorSize and indicatorRadius come from PagerDimens, as in the volume
                // control, so both controls get the same indicator size and radius.
                RemoteButtonsKt.drawUpDownControl("CH", channelUp, channelDown, null, 0, 0, true, this.height, indicatorSize, 0f, indicatorRadius, 0f, 0L, 0f, composer, 1572870, 0, 14904);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(311574648);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
