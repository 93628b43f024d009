/*
 * Wraps a label, a long text size and a click callback as a Function2 so they can be drawn later:
 * each invoke hands the three stored values to TouchPadComposables.LabeledButton on the supplied
 * composer.
 */
package app.remote.ui;

import OooOoo0.OooOooO_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final String text;
    public final long textSize;
    public final Function0 onClick;

    /**
     * changed is not kept. invoke always passes a fixed 55 through OooOooO_2.OooOOOo, whatever
     * changedArg holds.
     */
    public TextContent(String text, long textSize, Function0 onClick, int changed) {
        this.text = text;
        this.textSize = textSize;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
        TouchPadComposables.LabeledButton((String) this.text, (long) this.textSize, (Function0) this.onClick, (Composer) composer, (int) changed);
        return kotlin.Unit.INSTANCE;
    }
}
