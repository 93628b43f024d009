/*
 * Places one measured child at the center of a parent whose size is fixed at construction; the
 * layout invokes it with its placement scope.
 */
package app.compose;

import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.Unit;

/** Places the measured child centered within the given parent size. */
public final class CenterPlacementBlock implements Function1 {
    public final int parentWidth;
    public final Placeable placeable;
    public final int parentHeight;

    public CenterPlacementBlock(int parentWidth, int parentHeight, Placeable placeable) {
        this.parentWidth = parentWidth;
        this.placeable = placeable;
        this.parentHeight = parentHeight;
    }

    @Override
    public Object invoke(Object p1) {
        ((Placeable.PlacementScope) p1).place(this.placeable,
            MathKt.roundToInt(((float) (this.parentWidth - this.placeable.getWidth())) / 2.0F),
            MathKt.roundToInt(((float) (this.parentHeight - this.placeable.getHeight())) / 2.0F), 0f);
        return Unit.INSTANCE;
    }
}
