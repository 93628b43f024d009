package app.remote.ui3;

import app.remote.control.RemoteKeyHandler;
import app.remote.controls.RemoteControlLayouts;
import app.remote.ui.ActionRunner;
import com.dalvevan.lg.remote.R;

public final class RemoteVolumeDownButton implements oO00o000.OooOOOo_2 {
    /**
     * 0 draws the "-" volume-down icon button, and any other value draws the key pad.
     */
    public final int caseIndex;
    public final RemoteKeyHandler keyState;

    public RemoteVolumeDownButton(RemoteKeyHandler remoteKeyHandler, int i) {
        this.caseIndex = i;
        this.keyState = remoteKeyHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj2;
        switch (caseIndex) {
            case 0: {
                final androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) obj;
                // The body runs only when OooOOo accepts the low two bits of obj2. Otherwise
                // OooOooo is called and nothing is drawn.
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    final RemoteKeyHandler remoteKeyHandler = this.keyState;
                    boolean handlerChanged = composer.OooOoO(remoteKeyHandler);
                    // A stored value equal to the OooO00o_3.OooO00o marker also forces a new
                    // ActionRunner. OooOOoo then keeps it for later passes.
                    Object onClick = composer.OooOo();
                    // Reuse the remembered click action unless the handler changed.
                    if (handlerChanged || onClick == androidx.compose.runtime.OooO00o_2.OooO00o_3.OooO00o) {
                        onClick = new ActionRunner(8, remoteKeyHandler);
                        composer.OooOOoo(onClick);
                    }
                    // The stored object is cast to oO00o000.OooO00o_2, so anything else kept in
                    // that slot makes this throw.
                    RemoteControlLayouts.IconButton("-", R.drawable.icon_remote_universal_volume_down, (oO00o000.OooO00o_2) onClick, null, null, composer, 54, 24);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
            default: {
                final androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) obj;
                if (composer.OooOOo(intValue & 1, (intValue & 3) != 2)) {
                    KeyGrid.KeyPad(this.keyState, null, composer, 0);
                } else {
                    composer.OooOooo();
                }
                return oO00OOoo.OooOoo0_2.OooO00o;
            }
        }
    }
}
