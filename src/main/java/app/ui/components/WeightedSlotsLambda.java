/*
 * Replays ContentRowKt.WeightedSlots with a modifier, a weight and two composable slot contents
 * captured at construction. Whenever Compose calls it with a composer, the same slots are laid out
 * again under a changed mask built from the stored one.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeightedSlotsLambda implements Function2 {

    public final Modifier modifier;
    public final float weight;
    /**
     * The slots are kept as ComposableLambda and are cast to plain Function2 only at the call,
     * because that is the type WeightedSlots takes.
     */
    public final ComposableLambda firstState;
    public final ComposableLambda secondState;
    public final int changed;

    public WeightedSlotsLambda(Modifier modifier, float weight, ComposableLambda firstState,
            ComposableLambda secondState, int changed) {
        this.modifier = modifier;
        this.weight = weight;
        this.firstState = firstState;
        this.secondState = secondState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ContentRowKt.WeightedSlots(this.modifier, this.weight, (Function2) this.firstState, (Function2) this.secondState, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
