package app.remote.ui;

import OooOoo0.OooOooO_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.OooO0o_2;
import app.remote.spec.RemoteController;
import oO00Oo00.OooOoo0_2;
import oO00o00.OooOOOo_2;

public final class ToggleContent implements OooOOOo_2 {
    public final RemoteController action;
    public final OooO0o_2 icon;
    public final boolean enabled;
    public final int index;
    public final int flags;

    public ToggleContent(RemoteController action, OooO0o_2 icon, boolean enabled, int index, int flags) {
        this.action = action;
        this.icon = icon;
        this.enabled = enabled;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // index, not flags, gets its low bit forced on before OooOooO_2.OooOOOo. flags goes
        // through unchanged as NavigationPad's last argument, and changedArg is ignored.
        int changed = OooOooO_2.OooOOOo(this.index | 1);
        NavigationPadKt.NavigationPad((RemoteController) this.action, (OooO0o_2) this.icon, (boolean) this.enabled, (Composer) composer, (int) changed, (int) this.flags);
        return OooOoo0_2.OooO00o;
    }
}
