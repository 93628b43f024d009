/*
 * Places one Placeable at offset 0, 0 with zero z-index, choosing by the mode fixed at
 * construction between placeRelative, which mirrors the position in right-to-left layouts, and
 * place, which does not.
 */
package app.compose.functions;

import kotlin.Unit;

public final class PlaceChildrenAction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final androidx.compose.ui.layout.Placeable placeable;

    public PlaceChildrenAction(androidx.compose.ui.layout.Placeable placeable, int mode) {
        this.mode = mode;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object a) {
        int mode = this.mode;
        // The cast runs before the switch, so an argument of the wrong type fails in either mode.
        androidx.compose.ui.layout.Placeable.PlacementScope position = (androidx.compose.ui.layout.Placeable.PlacementScope) a;
        // Mode 0 places through placeRelative, and every other mode, negative included, goes through
        // place; both put the placeable at offset 0, 0.
        switch (mode) {
            case 0: {
                position.placeRelative(this.placeable, 0, 0, 0f);
                return Unit.INSTANCE;
            }
            default: {
                position.place(this.placeable, 0, 0, 0f);
                return Unit.INSTANCE;
            }
        }
    }
}
