package app.pager;

import app.remote.ui2.PagerDimens;

import androidx.compose.runtime.Composer;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.input.RemoteCapabilities;
import app.ui.neumorphic.RemoteButtonsKt;
import androidx.compose.runtime.MutableState;

/**
 * Draws the VOL up/down pad only when config.volume is set. height is passed straight to
 * UpDownPad.
 */
public final class VolumeSliderContent implements Function2 {
    public final RemoteCapabilities config;
    public final RemoteKeyHandler viewModel;
    public final float height;
    public final MutableState remoteCallback;

    /**
     * The constructor takes the width first, then the callback, the capabilities and the handler,
     * which is a different order from the fields.
     */
    public VolumeSliderContent(float f, MutableState lifecycleEventState, RemoteCapabilities remoteCapabilities, RemoteKeyHandler remoteKeyHandler) {
        float f2 = PagerDimens.ItemWidth;
        this.config = remoteCapabilities;
        this.viewModel = remoteKeyHandler;
        this.height = f;
        this.remoteCallback = lifecycleEventState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (this.config.getVolume()) {
                composer.startReplaceGroup(513811512);
                RemoteKeyHandler remoteKeyHandler = this.viewModel;
                boolean changed = composer.changedInstance(remoteKeyHandler);
                MutableState lifecycleEventState = this.remoteCallback;
                Object volumeUp = composer.rememberedValue();
                // The up action is rebuilt only when the handler instance changes or nothing is
                // stored yet.
                if (changed || volumeUp == Composer.Companion.getEmpty()) {
                    // Variant 1 dismisses the color popup and then calls volumeUp.
                    volumeUp = new ExitOrDismissAction(remoteKeyHandler, lifecycleEventState, 1);
                    composer.updateRememberedValue(volumeUp);
                }
                Function0 function0 = (Function0) volumeUp;
                // The two remembered actions are read back in this order on every pass. Reordering
                // or removing one changes which stored value each read gets.
                boolean changed2 = composer.changedInstance(remoteKeyHandler);
                Object volumeDown = composer.rememberedValue();
                if (changed2 || volumeDown == Composer.Companion.getEmpty()) {
                    // This second action becomes the pad's lower button and follows the same
                    // rebuild rule as the first.
                    // Un-merged from ContentFactory case 2 (a merged class found nowhere in the tree):
                    // dismisses the color popup, then steps the volume down.
                    volumeDown = (Function0) () -> {
                        RemoteLayoutContent3.dismissColorPopup(lifecycleEventState);
                        remoteKeyHandler.onVolumeDown();
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(volumeDown);
                }
                Function0 function02 = (Function0) volumeDown;
                float f = PagerDimens.ItemWidth;
                float f2 = PagerDimens.IndicatorSize;
                float f3 = PagerDimens.IndicatorRadius;
                // IconSize and DividerWidth are passed alongside height, and the trailing
                // integers must match this argument list.
                RemoteButtonsKt.drawUpDownControl("VOL", function0, function02, null, 0, 0, true, this.height, f2, 0.0f, f3, 0.0f, 0L, 0.0f, composer, 1572870, 0, 14904);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(514520730);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
