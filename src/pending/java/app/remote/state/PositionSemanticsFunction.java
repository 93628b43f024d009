/*
 * Used as a one-argument callback whose argument must be a StyleScope; each call boxes the stored
 * floats as Dp values and returns Unit.
 */
package app.remote.state;

import androidx.compose.ui.unit.Dp;

import app.callbacks.UnitHolder;
import app.inspection.PropertyList;
import app.inspection.StyleScope;
import app.units.Dp;

// Records the x and y offsets as named properties of the scope.
public final class PositionSemanticsFunction implements Functions.Function1 {
    public final float xOffset;
    public final float yOffset;

    public PositionSemanticsFunction(float xOffset, float yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public final Object invoke(Object o) {
        StyleScope scope = (StyleScope) o;
        // A null scope throws NullPointerException here, before any property is written.
        scope.getClass();
        Dp xDp = units.BoxedDp.of(this.xOffset);
        PropertyList properties = scope.properties;
        properties.put("x", xDp);
        properties.put("y", units.BoxedDp.of(this.yOffset));
        return UnitHolder.Unit;
    }
}
