/*
 * Places a stored Placeable at the stored x, y position with zero z-index through
 * PlacementScope.place, which does not mirror the position in right-to-left layouts as
 * placeRelative does.
 */
package app.compose.functions;

import kotlin.Unit;

public final class PlaceChildAction implements kotlin.jvm.functions.Function1 {
    public final androidx.compose.ui.layout.Placeable placeable;
    public final int x;
    public final int y;

    /**
     * Takes x and y before the placeable, the reverse of the field order.
     */
    public PlaceChildAction(int x, int y, androidx.compose.ui.layout.Placeable placeable) {
        this.placeable = placeable;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object a) {
        androidx.compose.ui.layout.Placeable.PlacementScope position = (androidx.compose.ui.layout.Placeable.PlacementScope) a;
        position.place(this.placeable, this.x, this.y, 0f);
        return Unit.INSTANCE;
    }
}
