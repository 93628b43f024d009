/*
 * Places a stored Placeable through PlacementScope.placeRelative with zero z-index, as a
 * one-argument function of the placement scope that returns Unit.
 */
package app.compose.functions;

import kotlin.Unit;

public final class PlaceAllAction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final androidx.compose.ui.layout.Placeable placeable;

    public PlaceAllAction(androidx.compose.ui.layout.Placeable placeable, int mode) {
        this.mode = mode;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object a) {
        int mode = this.mode;
        // The argument must be a PlacementScope; anything else fails this cast before any
        // placement happens, whatever the mode.
        androidx.compose.ui.layout.Placeable.PlacementScope position = (androidx.compose.ui.layout.Placeable.PlacementScope) a;
        // Both branches are identical: whatever the mode, the placeable goes through placeRelative at
        // offset 0, 0.
        switch (mode) {
            case 0: {
                position.placeRelative(this.placeable, 0, 0, 0f);
                return Unit.INSTANCE;
            }
            default: {
                position.placeRelative(this.placeable, 0, 0, 0f);
                return Unit.INSTANCE;
            }
        }
    }
}
