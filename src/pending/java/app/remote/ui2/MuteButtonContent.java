package app.remote.ui2;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.spec.RemoteController;
import app.remote.ui.RedButtonAction;
import app.remote.ui3.ControlPanel;
import com.dalvevan.lg.remote.R;

/**
 * Draws the MUTE control only when the remote supports RemoteKey.MUTE; otherwise it draws nothing.
 */
public final class MuteButtonContent implements oO00o00.OooOOOo_2 {
    public final RemoteCapabilities remoteState;
    public final oO00o00.OooO00o_2 onMute;
    public final RemoteController viewModel;

    public MuteButtonContent(RemoteCapabilities remoteState, oO00o00.OooO00o_2 function0, RemoteController remoteController) {
        this.remoteState = remoteState;
        this.onMute = function0;
        this.viewModel = remoteController;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int i = (Integer) arg1;
        // The second argument is false only when the low two bits of i equal 2. For example, i = 2
        // or 6 gives false, while 0, 1 or 3 gives true. A false result skips the body.
        if (composer.OooOOo0(i & 1, (i & 3) != 2)) {
            if (this.remoteState.supports(RemoteKey.MUTE)) {
                composer.Oooo0o0(1014063702);
                // The single | makes both checks always run.
                boolean invalid$iv = composer.Oooo0OO(this.onMute) | composer.OooOoO0(this.viewModel);
                Object it = composer.rememberedValue();
                // Rebuilt only on a reported change or when the slot holds the
                // Composer.OooO00o_3.OooO00o marker.
                if (invalid$iv || it == Composer.OooO00o_3.OooO00o) {
                    it = new RedButtonAction(this.onMute, this.viewModel);
                    composer.updateRememberedValue(it);
                }
                ControlPanel.ControlButton("MUTE", R.drawable.icon_remote_universal_mute_smaller, (oO00o00.OooO00o_2) it,
                        androidx.compose.foundation.layout.OooO0oO_2.OooO0OO(androidx.compose.ui.OooO0o_2.OooO00o_2.OooO0O0, 1.0f),
                        null, composer, 3126, 16);
                composer.Oooo000();
            } else {
                // Keeps its own Oooo0o0/Oooo000 pair so both branches stay balanced.
                composer.Oooo0o0(1014421194);
                composer.Oooo000();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return oO00Oo00.OooOoo0_2.OooO00o;
    }
}
