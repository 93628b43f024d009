/*
 * Repeats a GuideTextSlots call from stored state whenever a composer is supplied. The second
 * invoke argument is converted and discarded. The changed mask is rebuilt from the stored flags
 * instead.
 */
package app.keypad;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

/**
 * Captures modifier, spacing and the two slot callbacks for one GuideTextSlots call; leading and
 * trailing keep this order in the call.
 */
public final class SpacedContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float spacing;
    public final ComposableLambda leading;
    public final ComposableLambda trailing;
    public final int flags;

    public SpacedContent(androidx.compose.ui.Modifier modifier, float spacing,
                         ComposableLambda leading, ComposableLambda trailing, int flags) {
        this.modifier = modifier;
        this.spacing = spacing;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Number) o2).intValue();
        // Bit 0 is forced on before updateChangedFlags. For example, flags 0 becomes 1 and flags 6
        // becomes 7, so a zero flags value still yields a non-zero mask.
        final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // GuideTextSlots expects two-argument functions, so both slot lambdas are cast to
        // Function2.
        GuideTextKt.GuideTextSlots(this.modifier, this.spacing, (Function2) this.leading, (Function2) this.trailing, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
