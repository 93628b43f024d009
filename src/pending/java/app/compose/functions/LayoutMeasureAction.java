/*
 * Forwards a placement step to LayoutHelper.microsToSeconds. Invoked with a PlacementScope, it
 * combines that scope with the placeable, config, width and height captured at construction, plus
 * the layout direction and selection entry read at call time.
 */
package app.compose.functions;

import kotlin.Unit;
import measure.MeasureConfig;
import text.SelectionEntry;
import unit.LayoutDirection;

public final class LayoutMeasureAction implements kotlin.jvm.functions.Function1 {
    public final androidx.compose.ui.layout.Placeable scope;
    public final MeasureConfig config;
    public final androidx.compose.ui.layout.MeasureScope measureScope;
    public final int width;
    public final int height;
    public final Placement placement;

    public LayoutMeasureAction(androidx.compose.ui.layout.Placeable scope, MeasureConfig config, androidx.compose.ui.layout.MeasureScope measureScope, int width, int height, Placement placement) {
        this.scope = scope;
        this.config = config;
        this.measureScope = measureScope;
        this.width = width;
        this.height = height;
        this.placement = placement;
    }

    @Override
    public final Object invoke(Object a) {
        androidx.compose.ui.layout.Placeable.PlacementScope layoutScope = (androidx.compose.ui.layout.Placeable.PlacementScope) a;
        // The direction is read from the MeasureScope on each call rather than stored, so it
        // follows that scope's current value.
        LayoutDirection direction = this.measureScope.getLayoutDirection();
        // placement must be non-null, or this field read throws.
        SelectionEntry selectionEntry = this.placement.entry;
        LayoutHelper.microsToSeconds(layoutScope, this.scope, this.config, direction, this.width, this.height, selectionEntry);
        return Unit.INSTANCE;
    }
}
