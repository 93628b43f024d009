/*
 * Composable lambda that shows a VOL up/down control when the capabilities' volume flag is set,
 * and records an empty group otherwise. The up action is an ExitActionHandler in mode 1, which
 * dismisses the actions sheet and calls volumeUp. The down action is a RemoteAction2 with selector
 * 2. Both actions are cached in the composer and rebuilt when viewModel changes. The control
 * receives the stored volume value along with dimensions taken from RemoteDimens.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import app.compat.RemoteAction2;
import app.functions2.ActionHandler;
import app.input.RemoteCapabilities;
import app.remote.control.RemoteKeyHandler;
import app.ui.neumorphic.RemoteButtonsKt;

public final class VolumeSliderContent implements kotlin.jvm.functions.Function2 {
    public final RemoteCapabilities remoteState;
    public final RemoteKeyHandler viewModel;
    public final float volume;
    public final ActionHandler actions;

    public VolumeSliderContent(float volume, ActionHandler actions, RemoteCapabilities remoteState, RemoteKeyHandler viewModel) {
        float baseSize = RemoteDimens.baseSize;
        this.remoteState = remoteState;
        this.viewModel = viewModel;
        this.volume = volume;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int i = (Integer) arg1;
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Only the volume flag is checked, with no supports() call on a key, unlike the BACK
            // and MUTE buttons.
            if (this.remoteState.volume) {
                composer.startReplaceGroup(513811512);
                // Only viewModel is compared, so a new actions value alone reuses the cached
                // handlers.
                boolean invalid$iv = composer.changedInstance(this.viewModel);
                Object it = composer.rememberedValue();
                if (invalid$iv || it == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    it = new ExitActionHandler(this.viewModel, this.actions, 1);
                    composer.updateRememberedValue(it);
                }
                kotlin.jvm.functions.Function0 onVolumeUp = (kotlin.jvm.functions.Function0) it;
                boolean invalidDown = composer.changedInstance(this.viewModel);
                Object itDown = composer.rememberedValue();
                if (invalidDown || itDown == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    itDown = new RemoteAction2(2, this.viewModel, this.actions);
                    composer.updateRememberedValue(itDown);
                }
                kotlin.jvm.functions.Function0 onVolumeDown = (kotlin.jvm.functions.Function0) itDown;
                float baseSize = RemoteDimens.baseSize;
                float controlWidth = RemoteDimens.controlWidth;
                float controlHeight = RemoteDimens.controlHeight;
                // Arguments are positional: the label, the up and down actions, then volume,
                // controlWidth and controlHeight in fixed slots among literal defaults. All of
                // these are floats, so reordering them would pass a width as a height with no type
                // error.
                RemoteButtonsKt.UpDownControl("VOL", onVolumeUp, onVolumeDown, null, 0, 0, true, this.volume, controlWidth, 0.0f, controlHeight, 0.0f, 0L,
                        0.0f, composer, 806879238, 48);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(514520730);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
