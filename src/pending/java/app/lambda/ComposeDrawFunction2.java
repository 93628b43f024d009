/*
 * Holds every argument of one lazyGrid call in final fields and replays that call when invoked
 * with a Composer and an Integer. The constructor sets each field once and nothing changes them
 * afterwards, so repeated invocations pass the same grid values, and only the composer and the
 * recomputed changed flags vary per call. invoke returns Unit.INSTANCE whatever lazyGrid does.
 */
package app.lambda;

import app.common.Arrangements;
import app.common.Padding;
import app.core2.Overscroll;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.gestures.Fling;
import kotlin.Unit;

/**
 * Restartable body that re-invokes lazyGrid with the captured arguments, mapped one-to-one and in
 * order.
 */
public final class ComposeDrawFunction2 implements Function2 {
    public final androidx.compose.ui.Modifier drawModifier;
    public final LazyGridState drawState;
    public final GridSlotsProvider drawSlots;
    public final Padding drawPadding;
    public final Fling drawFling;
    public final boolean drawReverse;
    public final Overscroll drawOverscroll;
    public final Arrangements.Vertical drawVerticalArrangement;
    public final Arrangements.Horizontal drawHorizontalArrangement;
    public final Function1 drawContent;
    /**
     * Kept as received, and invoke ORs in bit 0 before passing it on. For example, a stored 6
     * (binary 110) reaches updateChangedFlags as 7.
     */
    public final int drawChangedFlags;
    public final int drawDefaultFlags;

    public ComposeDrawFunction2(androidx.compose.ui.Modifier drawModifier, LazyGridState drawState, GridSlotsProvider drawSlots,
            Padding drawPadding, Fling drawFling, boolean drawReverse, Overscroll drawOverscroll,
            Arrangements.Vertical drawVerticalArrangement, Arrangements.Horizontal drawHorizontalArrangement,
            Function1 drawContent, int drawChangedFlags, int drawDefaultFlags) {
        this.drawModifier = drawModifier;
        this.drawState = drawState;
        this.drawSlots = drawSlots;
        this.drawPadding = drawPadding;
        this.drawFling = drawFling;
        this.drawReverse = drawReverse;
        this.drawOverscroll = drawOverscroll;
        this.drawVerticalArrangement = drawVerticalArrangement;
        this.drawHorizontalArrangement = drawHorizontalArrangement;
        this.drawContent = drawContent;
        this.drawChangedFlags = drawChangedFlags;
        this.drawDefaultFlags = drawDefaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails here with ClassCastException before
        // lazyGrid runs.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on for changed. The incoming Integer is only type-checked.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.drawChangedFlags | 1);
        // As in LazyGridContentFunction, the default flags pass through unchanged.
        int defaults = this.drawDefaultFlags;
        // The composer and the two flag words go last, after drawContent, matching the order in
        // which lazyGrid takes them.
        LazyGrids.lazyGrid(this.drawModifier, this.drawState, this.drawSlots, this.drawPadding, this.drawFling,
                this.drawReverse, this.drawOverscroll, this.drawVerticalArrangement, this.drawHorizontalArrangement,
                this.drawContent, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
