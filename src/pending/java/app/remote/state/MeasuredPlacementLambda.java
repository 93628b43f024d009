/*
 * Places one Placeable inside a box of the stored width and height. It packs the differences
 * between the box and two of the placeable's fields, passes them with the layout direction to the
 * stored measure block, and places the placeable at the offset the block returns.
 */
package app.remote.state;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import units.PackedIntOffset;
import units.PackedOffsetResult;

public final class MeasuredPlacementLambda implements Function1 {
    public final androidx.compose.ui.layout.MeasureScope density;
    public final int height;
    public final Placeable layout;
    public final MeasureBlock measure;
    public final int width;

    public MeasuredPlacementLambda(MeasureBlock block, int width, Placeable layoutToPlace, int height,
            androidx.compose.ui.layout.MeasureScope density) {
        this.measure = block;
        this.width = width;
        this.layout = layoutToPlace;
        this.height = height;
        this.density = density;
    }

    @Override
    public final Object invoke(Object receiver) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) receiver;
        Function2 block = this.measure.block;
        Placeable placeable = this.layout;
        // The width difference fills the high 32 bits and the height difference the low 32. With
        // width 200, Oooo00o_3 50, height 100 and Oooo0 40, x is 150 and y is 60.
        long packed = (long) (this.width - placeable.Oooo00o_3) << 32 | this.height - placeable.Oooo0 & 0xffffffffL;
        // The block must return a PackedOffsetResult, or the cast throws ClassCastException.
        PackedOffsetResult placed = (PackedOffsetResult) block.invoke(new PackedIntOffset(packed), this.density.getLayoutDirection());
        Placeable.PlacementScope.OooOOoo(placementScope, placeable, placed.packed);
        return Unit.INSTANCE;
    }
}
