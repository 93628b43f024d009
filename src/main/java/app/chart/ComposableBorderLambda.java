/*
 * Captures the arguments of a ControlPad call so that invoking it with a Composer and an Integer
 * repeats that call with the same spacing, modifier and three content lambdas.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableBorderLambda implements Function2 {
    public final float spacing;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final Function2 start;
    public final Function2 center;
    public final Function2 end;
    public final int changed;

    /**
     * The three Function2 arguments keep their order from here through to ControlPad, so
     * swapping two of them swaps their roles in the pad.
     */
    public ComposableBorderLambda(float spacing, androidx.compose.ui.Modifier.Companion modifier, Function2 start, Function2 center, Function2 end, int i2) {
        this.spacing = spacing;
        this.modifier = modifier;
        this.start = start;
        this.center = center;
        this.end = end;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked by the cast above, which throws for other types;
        // the mask passed on is the stored changed value with its low bit set, run through
        // Compose's updateChangedFlags.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RemoteKeypadKt.ControlPad(this.spacing, this.modifier, this.start, this.center, this.end, composer2, i, 0);
        return Unit.INSTANCE;
    }
}
