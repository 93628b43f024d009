/*
 * Composable body that draws a full-width MUTE icon button only when the capabilities report
 * RemoteKey.MUTE support, and otherwise records an empty group. The RedPressAction built from
 * onMute and viewModel is stored in the composer's remembered slot, so the button receives one
 * stable action until either input changes.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui3.RedPressAction;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

public final class MuteButtonContent implements kotlin.jvm.functions.Function2 {
    public final RemoteCapabilities remoteState;
    public final kotlin.jvm.functions.Function0 onMute;
    public final RemoteKeyHandler viewModel;

    public MuteButtonContent(RemoteCapabilities remoteState, kotlin.jvm.functions.Function0 function0, RemoteKeyHandler remoteController) {
        this.remoteState = remoteState;
        this.onMute = function0;
        this.viewModel = remoteController;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int i = (Integer) arg1;
        // shouldExecute runs the body unless the low two bits of the changed mask equal 2 and
        // skipping is allowed; the skip path calls skipToGroupEnd, so the stored content is kept
        // as it is.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (this.remoteState.supports(RemoteKey.MUTE)) {
                composer.startReplaceGroup(1014063702);
                // | rather than || evaluates both checks, so each input's current value is stored
                // for the next comparison even when the first one already reports a change.
                boolean invalid$iv = composer.changed(this.onMute) | composer.changedInstance(this.viewModel);
                Object it = composer.rememberedValue();
                // Rebuilt only on a reported change or when the slot holds the
                // androidx.compose.runtime.Composer.Companion.getEmpty() marker.
                if (invalid$iv || it == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    it = new RedPressAction(this.onMute, this.viewModel);
                    composer.updateRememberedValue(it);
                }
                RemoteControlLayouts.LabeledIconButton("MUTE", R.drawable.icon_remote_universal_mute_smaller, (kotlin.jvm.functions.Function0) it,
                        androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f),
                        null, composer, 3126, 16);
                // Closes the group opened under key 1014063702; that key differs from the
                // else-branch key, so the runtime treats the two branches as distinct content.
                composer.endReplaceGroup();
            } else {
                // Keeps its own startReplaceGroup/endReplaceGroup pair so both branches stay balanced.
                composer.startReplaceGroup(1014421194);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
