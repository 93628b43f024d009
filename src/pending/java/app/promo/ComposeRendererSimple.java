package app.promo;

import app.core2.ComposeFlags;

import oO00Oo00.OooOoo0_2;

import oO00o00.OooO00o_2;
import oO00o00.OooOOOo_2;

public final class ComposeRendererSimple implements OooOOOo_2 {
    public final boolean enabled;
    public final OooO00o_2 onClick;

    /**
     * The changed argument is accepted but not stored.
     */
    public ComposeRendererSimple(final boolean enabled, final OooO00o_2 onClick, final int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Always passes the constant 1 to updateChangedFlags, whatever changed was. The second
        // argument is ignored.
        SettingsScreenKt.RestoreButton(this.enabled, this.onClick, (androidx.compose.runtime.OooO00o_2) o, ComposeFlags.updateChangedFlags(1));
        return OooOoo0_2.OooO00o;
    }
}
