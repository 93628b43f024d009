package app.promo;

import app.core2.ComposeFlags;

import oO00Oo00.OooOoo0_2;

import oO00o00.OooO00o_2;
import oO00o00.OooOOOo_2;

public final class ComposeRenderer implements OooOOOo_2 {
    public final int titleRes;
    public final int iconRes;
    public final OooO00o_2 onClick;

    /**
     * The changed argument is accepted but not stored.
     */
    public ComposeRenderer(final int titleRes, final int iconRes, final int changed, final OooO00o_2 onClick) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The flags are always built from the constant 1, whatever changed was at construction.
        // The second argument is ignored.
        SettingsScreenKt.SettingsLinkRow(this.titleRes, this.iconRes, this.onClick, (androidx.compose.runtime.OooO00o_2) o, ComposeFlags.updateChangedFlags(1));
        return OooOoo0_2.OooO00o;
    }
}
