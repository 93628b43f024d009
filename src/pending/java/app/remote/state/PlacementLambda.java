package app.remote.state;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places the stored Placeable at 0,0. Kind 0 uses OooOo00; every other kind uses OooOOOO, so only
 * 0 is special.
 */
public final class PlacementLambda implements Function1 {
    public final Placeable layout;
    public final int kind;

    /**
     * The Placeable comes first, then kind.
     */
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
                Placeable.PlacementScope.OooOo00(placementScope, this.layout, 0, 0);
                return Unit.INSTANCE;
            default:
                Placeable.PlacementScope.OooOOOO(placementScope, this.layout, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
