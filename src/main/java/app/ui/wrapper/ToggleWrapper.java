package app.ui.wrapper;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for one AnimatedBeat call and replays them when invoked with a composer and
 * a mask.
 */
public final class ToggleWrapper implements Function2 {
    public final boolean enabled;
    public final float alpha;
    public final int index;
    public final Function3 shape;
    public final int flags;

    public ToggleWrapper(boolean enabled, float alpha, int index, Function3 shape,
                         int flags) {
        this.enabled = enabled;
        this.alpha = alpha;
        this.index = index;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // The incoming mask is read as a Number and then dropped. Bit 0 is always set on the
        // stored flags, e.g. flags 4 becomes 5.
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AnimatedBeatKt.AnimatedBeat(this.enabled, this.alpha, this.index, this.shape, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
