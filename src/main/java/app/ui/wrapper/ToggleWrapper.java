/*
 * Stores the animate flag, alpha, duration and content, then calls AnimatedBeat with them when
 * invoked with a composer. The invoke int is dropped and the stored flags supply the mask.
 */
package app.ui.wrapper;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public final class ToggleWrapper implements Function2 {
    public final boolean animate;
    public final float alpha;
    public final int duration;
    public final Function3 content;
    public final int flags;

    public ToggleWrapper(boolean animate, float alpha, int duration, Function3 content,
                         int flags) {
        this.animate = animate;
        this.alpha = alpha;
        this.duration = duration;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // flags with bit 0 set goes into updateChangedFlags. For example, flags 4 gives 5.
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The last argument is always the literal 0, not a stored field.
        AnimatedBeatKt.AnimatedBeat(this.animate, this.alpha, this.duration, this.content, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
