package app.remote.ui2;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.spec.RemoteController;
import app.remote.ui.YellowButtonAction;
import app.remote.ui3.ControlPanel;
import com.dalvevan.lg.remote.R;

/**
 * Draws the BACK control only when RemoteKey.BACK is supported; otherwise it draws nothing.
 */
public final class BackButtonContent implements oO00o00.OooOOOo_2 {
    public final RemoteCapabilities remoteState;
    public final oO00o00.OooO00o_2 onBack;
    public final RemoteController viewModel;

    public BackButtonContent(RemoteCapabilities remoteState, oO00o00.OooO00o_2 function0, RemoteController remoteController) {
        this.remoteState = remoteState;
        this.onBack = function0;
        this.viewModel = remoteController;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int i = (Integer) arg1;
        // The body is skipped only when the low two bits of i are 2. For example, i = 2 skips,
        // while i = 3 runs.
        if (composer.OooOOo0(i & 1, (i & 3) != 2)) {
            if (this.remoteState.supports(RemoteKey.BACK)) {
                composer.Oooo0o0(1298753151);
                // Uses | rather than ||, so neither check is short-circuited.
                boolean invalid$iv = composer.Oooo0OO(this.onBack) | composer.OooOoO0(this.viewModel);
                Object it = composer.rememberedValue();
                // The earlier YellowButtonAction is reused unless a check reports a change or the
                // slot still holds the marker.
                if (invalid$iv || it == Composer.OooO00o_3.OooO00o) {
                    it = new YellowButtonAction(this.onBack, this.viewModel);
                    composer.updateRememberedValue(it);
                }
                ControlPanel.ControlButton("BACK", R.drawable.icon_remote_universal_back_smaller, (oO00o00.OooO00o_2) it,
                        androidx.compose.foundation.layout.OooO0oO_2.OooO0OO(androidx.compose.ui.OooO0o_2.OooO00o_2.OooO0O0, 1.0f),
                        null, composer, 3126, 16);
                composer.Oooo000();
            } else {
                // The empty branch still opens and closes its own pair with a distinct constant.
                composer.Oooo0o0(1299110643);
                composer.Oooo000();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return oO00Oo00.OooOoo0_2.OooO00o;
    }
}
