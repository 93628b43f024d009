/*
 * Captures the arguments of a ModeSelector call (the list of modes, the selected pad, the
 * selection callback, modifier and height) so that invoking it with a Composer repeats that call.
 */
package app.chart;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.input.InputPad;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableListLambda implements Function2 {
    /**
     * kind picks a branch in invoke; it is the last constructor parameter although it is assigned
     * first.
     */
    public final int kind;
    public final List modes;
    public final InputPad selected;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final float height;
    public final int changed;

    public ComposableListLambda(List list, InputPad selected, Function1 onSelect, Modifier modifier, float height, int changed, int kind) {
        this.kind = kind;
        this.modes = list;
        this.selected = selected;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        // Both branches make the identical ModeSelector call with the low bit of changed set, so
        // any value of kind, 0 or other, gives the same result.
        switch (kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Integer) obj2).getClass();
                // Casting the second argument to Integer only checks its type; its value is not
                // used.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                List list = this.modes;
                Modifier modifier = this.modifier;
                float height = this.height;
                RemoteKeypadKt.ModeSelector(list, this.selected, this.onSelect, modifier, height, composer2, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) composer;
                ((Integer) obj2).getClass();
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RemoteKeypadKt.ModeSelector(this.modes, this.selected, this.onSelect, this.modifier, this.height, composer3, i2);
                return Unit.INSTANCE;
            }
        }
    }
}
