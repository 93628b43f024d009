package app.remote.ui3;

import OooOoo0.OooOooO_2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import o000OoO.OooO0o_2;

import oO00Oo00.OooOoo0_2;

import oO00o00.OooO00o_2;

import oO00o00.OooOOOo_2;

/**
 * Restartable body for ControlPanel.ControlButton. It keeps every argument so the call can be
 * replayed with the same values.
 */
public final class KeyButtonContent implements OooOOOo_2 {
    public final String label;
    public final int iconRes;
    public final OooO00o_2 onClick;
    public final Modifier modifier;
    public final OooO0o_2 height;
    public final int changed;
    public final int defaults;

    public KeyButtonContent(String str, int i, OooO00o_2 function0, Modifier modifier, OooO0o_2 dp, int i2, int i3) {
        this.label = str;
        this.iconRes = i;
        this.onClick = function0;
        this.modifier = modifier;
        this.height = dp;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored flags is always set before conversion; defaults is passed through
        // unchanged.
        int flags = OooOooO_2.OooOOOo(this.changed | 1);
        ControlPanel.ControlButton(this.label, this.iconRes, this.onClick, this.modifier, this.height, composer, flags, this.defaults);
        return OooOoo0_2.OooO00o;
    }
}
