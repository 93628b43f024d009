/*
 * Supplies a placement callback that positions one Placeable at the origin of the scope passed to
 * invoke.
 */
package app.remote.state;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places the stored Placeable at 0,0. Kind 0 uses placeRelative; every other kind uses place, so only
 * 0 is special.
 */
public final class PlacementLambda implements Function1 {
    public final Placeable layout;
    public final int kind;

    public PlacementLambda(Placeable layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
        switch (kind) {
            case 0:
                // In Compose, placeRelative mirrors the x position in right-to-left layouts, so in
                // that direction kind 0 lands at the opposite edge. place keeps the same position
                // in both directions.
                placementScope.placeRelative(this.layout, 0, 0, 0f);
                return Unit.INSTANCE;
            default:
                placementScope.place(this.layout, 0, 0, 0f);
                return Unit.INSTANCE;
        }
    }
}
