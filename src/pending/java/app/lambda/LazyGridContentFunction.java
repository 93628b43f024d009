/*
 * Holds every argument of one lazyVerticalGrid call in final fields and replays that call when
 * invoked with a Composer and an Integer. The constructor sets each field once, so repeated
 * invocations pass identical grid arguments and only the composer differs. invoke recomputes the
 * changed flags from the stored word, hands everything to VerticalGrids.lazyVerticalGrid and
 * returns Unit.INSTANCE.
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
 * Restartable body that re-invokes lazyVerticalGrid with the captured arguments. Each field maps
 * one-to-one, in order, to a parameter of that call.
 */
public final class LazyGridContentFunction implements Function2 {
    public final CellLayouts.Columns gridColumns;
    public final androidx.compose.ui.Modifier gridModifier;
    public final LazyGridState gridState;
    public final Padding gridPadding;
    public final Arrangements.Vertical gridVerticalArrangement;
    public final Arrangements.Horizontal gridHorizontalArrangement;
    public final Fling gridFlingBehavior;
    public final boolean gridReverseLayout;
    public final Overscroll gridOverscroll;
    public final Function1 gridContent;
    /**
     * Stored raw, and invoke sets bit 0 on it. A stored 0 is sent to updateChangedFlags as 1,
     * while a stored 5 stays 5.
     */
    public final int gridChangedFlags;
    public final int gridDefaultFlags;

    public LazyGridContentFunction(CellLayouts.Columns columns, androidx.compose.ui.Modifier modifier, LazyGridState state,
            Padding padding, Arrangements.Vertical verticalArrangement, Arrangements.Horizontal horizontalArrangement,
            Fling flingBehavior, boolean reverseLayout, Overscroll overscroll, Function1 content, int changedFlags,
            int defaultFlags) {
        this.gridColumns = columns;
        this.gridModifier = modifier;
        this.gridState = state;
        this.gridPadding = padding;
        this.gridVerticalArrangement = verticalArrangement;
        this.gridHorizontalArrangement = horizontalArrangement;
        this.gridFlingBehavior = flingBehavior;
        this.gridReverseLayout = reverseLayout;
        this.gridOverscroll = overscroll;
        this.gridContent = content;
        this.gridChangedFlags = changedFlags;
        this.gridDefaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any first argument other than a Composer throws ClassCastException here, and no grid
        // call is made.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before the flags are updated. The incoming Integer is only
        // type-checked. The default flags pass through unchanged, as in ComposeDrawFunction2.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.gridChangedFlags | 1);
        // Unlike ComposeDrawFunction2, the column layout leads the argument list. The default
        // flags are read straight from the field rather than through a local.
        VerticalGrids.lazyVerticalGrid(this.gridColumns, this.gridModifier, this.gridState, this.gridPadding,
                this.gridVerticalArrangement, this.gridHorizontalArrangement, this.gridFlingBehavior,
                this.gridReverseLayout, this.gridOverscroll, this.gridContent, composer, changed, this.gridDefaultFlags);
        return Unit.INSTANCE;
    }
}
