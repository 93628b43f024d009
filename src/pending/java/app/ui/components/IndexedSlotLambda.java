/*
 * Replays GuideBackground.IndexedSlot with the modifier, index, expand state and masks captured at
 * construction, so Compose can rerun that one call when all it has to offer is a composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ExpandState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedSlotLambda implements Function2 {

    public final Modifier modifier;
    public final int index;
    public final ExpandState state;
    public final int changed;
    public final int defaults;

    public IndexedSlotLambda(Modifier modifier, int index, ExpandState state, int changed,
            int defaults) {
        this.modifier = modifier;
        this.index = index;
        this.state = state;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored changed mask is resent with its low bit set and the stored default mask
        // passes unchanged, while the invoke-time changed value is discarded.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GuideBackground.IndexedSlot(this.modifier, this.index, this.state, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
