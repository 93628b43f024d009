/*
 * Composable body that shows a full-width labelled BACK icon button only when the capabilities
 * report support for RemoteKey.BACK. Its press action is built from onBack and viewModel and kept
 * in the composer's remembered slot, so recompositions reuse one action object until either input
 * changes.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import app.remote.ui3.YellowPressAction;
import app.remote.controls.RemoteControlLayouts;
import com.dalvevan.lg.remote.R;

public final class BackButtonContent implements kotlin.jvm.functions.Function2 {
    public final RemoteCapabilities remoteState;
    public final kotlin.jvm.functions.Function0 onBack;
    public final RemoteKeyHandler viewModel;

    public BackButtonContent(RemoteCapabilities remoteState, kotlin.jvm.functions.Function0 function0, RemoteKeyHandler remoteController) {
        this.remoteState = remoteState;
        this.onBack = function0;
        this.viewModel = remoteController;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int i = (Integer) arg1;
        // The body runs unless the low two bits of the changed mask equal 2 and the composer lets
        // it skip; on the skip path skipToGroupEnd jumps over the stored content.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (this.remoteState.supports(RemoteKey.BACK)) {
                composer.startReplaceGroup(1298753151);
                // The non-short-circuit | makes both checks run, so each stores its current value;
                // with || a true first check would leave the second input unrecorded for the next
                // comparison.
                boolean invalid$iv = composer.changed(this.onBack) | composer.changedInstance(this.viewModel);
                Object it = composer.rememberedValue();
                // The earlier YellowPressAction is reused unless a check reports a change or the
                // slot still holds the marker.
                if (invalid$iv || it == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    it = new YellowPressAction(this.onBack, this.viewModel);
                    composer.updateRememberedValue(it);
                }
                RemoteControlLayouts.LabeledIconButton("BACK", R.drawable.icon_remote_universal_back_smaller, (kotlin.jvm.functions.Function0) it,
                        androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f),
                        null, composer, 3126, 16);
                composer.endReplaceGroup();
            } else {
                // An empty group under its own key keeps the slot table aligned when BACK support
                // changes between compositions.
                composer.startReplaceGroup(1299110643);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
