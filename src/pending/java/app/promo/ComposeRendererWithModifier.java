package app.promo;

import app.actions.ActionCallback;
import app.core2.ComposeFlags;

import oO00Oo00.OooOoo0_2;

import oO00o00.OooO00o_2;
import oO00o00.OooOOOo_2;

public final class ComposeRendererWithModifier implements OooOOOo_2 {
    public final int itemId;
    public final androidx.compose.ui.OooO0o_2 modifier;
    public final OooO00o_2 onClick;
    public final ActionCallback callback;
    public final int changed;

    public ComposeRendererWithModifier(final int itemId, final androidx.compose.ui.OooO0o_2 modifier, final OooO00o_2 onClick, final ActionCallback callback, final int changed) {
        this.itemId = itemId;
        this.modifier = modifier;
        this.onClick = onClick;
        this.callback = callback;
        // Kept so invoke can pass the caller's flags along instead of a constant.
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Bit 0 is always set on top of the stored flags. For example, changed 6 becomes 7 and
        // changed 1 stays 1.
        SettingsScreenKt.SettingsBannerAdItem(this.itemId, this.modifier, this.onClick, this.callback, (androidx.compose.runtime.OooO00o_2) o, ComposeFlags.updateChangedFlags(this.changed | 0x1));
        return OooOoo0_2.OooO00o;
    }
}
