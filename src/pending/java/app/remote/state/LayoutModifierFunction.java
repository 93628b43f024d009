/*
 * Placement callback that passes the captured Placeable and its two stored integers to the
 * placement scope; the values are fixed at construction, so every invocation places it the same
 * way.
 */
package app.remote.state;

import app.callbacks.UnitHolder;

public final class LayoutModifierFunction implements Functions.Function1 {
    public final int width;
    public final androidx.compose.ui.layout.Placeable measureScope;
    public final int height;

    /**
     * Arguments come in the order width, height, Placeable, which differs from the field order.
     */
    public LayoutModifierFunction(int width, int height, androidx.compose.ui.layout.Placeable measureScope) {
        this.width = width;
        this.height = height;
        this.measureScope = measureScope;
    }

    @Override
    public final Object invoke(Object o) {
        androidx.compose.ui.layout.Placeable.PlacementScope.OooOOOO((androidx.compose.ui.layout.Placeable.PlacementScope) o, this.measureScope, this.width, this.height);
        return UnitHolder.Unit;
    }
}
