/*
 * Places the content of a horizontally scrolling text field during layout. It asks the owner for
 * the current text layout and computes where the cursor sits. It then lets the scroll state update
 * itself from that point, and finally places the measured content shifted left by the scroll
 * offset.
 */
package app.callbacks;

import app.cast.compose.PathStyle;
import app.cast.dispatch.Orientation;
import app.callbacks.UnitHolder;
import app.crypto.CursorPlacement;
import app.frame.TransformedTextInfo;
import app.functions2.FloatValueHolder;
import app.geometry.ColorPoint;
import app.callbacks.ScrollDirection;

public final class MeasurePlaceFunction implements Functions.Function1 {
    public final HorizontalScrollLayoutModifier owner;
    public final androidx.compose.ui.layout.MeasureScope density;
    public final androidx.compose.ui.layout.Placeable measureScope;
    public final int measureMode;

    public MeasurePlaceFunction(HorizontalScrollLayoutModifier owner, androidx.compose.ui.layout.MeasureScope density, androidx.compose.ui.layout.Placeable measureScope, int measureMode) {
        this.owner = owner;
        this.density = density;
        this.measureScope = measureScope;
        this.measureMode = measureMode;
    }

    @Override
    public final Object invoke(Object o) {
        androidx.compose.ui.layout.Placeable.PlacementScope measurable = (androidx.compose.ui.layout.Placeable.PlacementScope) o;
        OffsetBounds state = this.owner.textLayoutResultProvider.invoke();
        // Before any text layout exists, the provider returns null, and the cursor point is then
        // computed without a layout node.
        PathStyle node = state != null ? state.sizeSpec : null;
        boolean rtl = this.density.getLayoutDirection() == ScrollDirection.Rtl;
        androidx.compose.ui.layout.Placeable scope = this.measureScope;
        int layoutFlags = scope.Oooo00o_3;
        TransformedTextInfo transformed = this.owner.transformedText;
        ColorPoint point = CursorPlacement.computeCursorPoint(measurable, this.owner.cursorOffset, transformed, node, rtl, layoutFlags);
        Orientation orientation = Orientation.Horizontal;
        int scopeFlags = this.measureScope.Oooo00o_3;
        ScrollState scroll = this.owner.scrollerPosition;
        // This must run before placement so that the offset read on the next line reflects the new
        // cursor point.
        scroll.updateLayout(orientation, point, this.measureMode, scopeFlags);
        // The offset is negated and rounded to whole pixels; for example, an offset of 12.6 places
        // the content at x = -13, y = 0.
        androidx.compose.ui.layout.Placeable.PlacementScope.OooOo00(measurable, this.measureScope, Math.round(-((FloatValueHolder) scroll.offset).floatValue()), 0);
        return UnitHolder.Unit;
    }
}
