/*
 * Places one stored Placeable at a fixed x,y offset inside whichever placement scope it is invoked
 * with, using a z-index of 0.
 */
package app.remote.state;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetPlaceLambda implements Function1 {
    public final Placeable layout;
    public final int offsetX;
    public final int offsetY;

    /**
     * The constructor takes the offsets before the layout, unlike the field order, so callers pass
     * (x, y, placeable).
     */
    public OffsetPlaceLambda(int xOffset, int yOffset, Placeable layoutToPlace) {
        this.layout = layoutToPlace;
        this.offsetX = xOffset;
        this.offsetY = yOffset;
    }

    @Override
    public final Object invoke(Object receiver) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) receiver;
        placementScope.place(this.layout, this.offsetX, this.offsetY, 0f);
        return Unit.INSTANCE;
    }
}
