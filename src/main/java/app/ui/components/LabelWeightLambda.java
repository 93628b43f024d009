/*
 * Replays ContentRowKt.WeightedLabel with a label, a modifier and a weight fixed at construction,
 * so a composition can rerun that call given only a composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelWeightLambda implements Function2 {

    public final String label;
    public final Modifier.Companion modifier;
    public final float weight;

    public LabelWeightLambda(String label, Modifier.Companion modifier, float weight, int flags) {
        this.label = label;
        this.modifier = modifier;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // As in the other replays here, the changed argument of invoke is read and discarded, and
        // WeightedLabel always receives updateChangedFlags(1).
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ContentRowKt.WeightedLabel(this.label, this.modifier, this.weight, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
