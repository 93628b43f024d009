package app.remote.ui;

import OooOoo0.OooOooO_2;
import androidx.compose.runtime.Composer;
import oO00Oo00.OooOoo0_2;
import oO00o00.OooO00o_2;
import oO00o00.OooOOOo_2;

public final class TextContent implements OooOOOo_2 {
    public final String text;
    public final long textSize;
    public final OooO00o_2 onClick;

    /**
     * changed is not kept. invoke always passes a fixed 55 through OooOooO_2.OooOOOo, whatever
     * changedArg holds.
     */
    public TextContent(String text, long textSize, OooO00o_2 onClick, int changed) {
        this.text = text;
        this.textSize = textSize;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = OooOooO_2.OooOOOo(55);
        TouchPadComposables.LabeledButton((String) this.text, (long) this.textSize, (OooO00o_2) this.onClick, (Composer) composer, (int) changed);
        return OooOoo0_2.OooO00o;
    }
}
