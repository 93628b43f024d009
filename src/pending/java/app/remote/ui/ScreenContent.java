package app.remote.ui;

import OooOoo0.OooOooO_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.OooO0o_2;
import app.input.RemoteCapabilities;
import app.remote.spec.RemoteController;
import app.remote.ui2.ActionsSheetKt;
import oO00Oo00.OooOoo0_2;
import oO00o00.OooO00o_2;
import oO00o00.OooOOOo_2;

public final class ScreenContent implements OooOOOo_2 {
    public final int kind;
    public final RemoteController action;
    public final RemoteCapabilities state;
    public final Object content;

    /**
     * kind is taken from flags, and changed is dropped. content must be an OooO0o_2.OooO00o_2 for
     * kind 0 and an OooO00o_2 for any other kind, or the cast in invoke throws.
     */
    public ScreenContent(RemoteController action, RemoteCapabilities state, Object content, int changed, int flags) {
        this.kind = flags;
        this.action = action;
        this.state = state;
        this.content = content;
    }

    // kind 0 draws the key pad, any other kind the actions bar
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Each branch passes a fixed value through OooOooO_2.OooOOOo: 1 for the key pad and 385
        // for the actions bar. changedArg is read but not used.
        switch (kind) {
            case 0: {
                int changed = OooOooO_2.OooOOOo(1);
                RemoteKeyLayout.KeyPad((RemoteController) this.action, (RemoteCapabilities) this.state, (OooO0o_2.OooO00o_2) this.content, (Composer) composer, (int) changed);
                return OooOoo0_2.OooO00o;
            }
            default: {
                int changed = OooOooO_2.OooOOOo(385);
                ActionsSheetKt.ActionsBar((RemoteController) this.action, (RemoteCapabilities) this.state, (OooO00o_2) this.content, (Composer) composer, (int) changed);
                return OooOoo0_2.OooO00o;
            }
        }
    }
}
