/*
 * Placement block for a vertically scrolled child. It computes offsets from the model's size spec,
 * frame state, current bounds and the child's width, and updates the scroll state with them, the
 * layout result and the child's height. It then places the child shifted up by the rounded scroll
 * offset.
 */
package app.callbacks;

import kotlin.Unit;
import app.frame.FrameState;
import kotlin.jvm.functions.Function1;
import app.callbacks.Offsets;
import app.measure.SizeSpec;
import app.offsets.OffsetHelper;
import app.cast.dispatch.Orientation;
import app.stateholders.FloatHolder;

public final class VerticalLayoutMeasure implements Function1 {

    public final androidx.compose.ui.layout.Placeable index;
    public final LayoutModel measureState;
    public final int layoutResult;

    public VerticalLayoutMeasure(LayoutModel layoutModel, androidx.compose.ui.layout.Placeable placeable, int layoutResult) {
        this.measureState = layoutModel;
        this.index = placeable;
        this.layoutResult = layoutResult;
    }

    @Override
    public Object invoke(Object obj) {
        androidx.compose.ui.layout.Placeable.PlacementScope layout2 = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
        LayoutModel model = this.measureState;
        // Null bounds pass a null size spec on to computeOffsets.
        OffsetBounds bounds = model.bounds.invoke();
        SizeSpec sizeSpec = bounds != null ? bounds.sizeSpec : null;
        androidx.compose.ui.layout.Placeable placeable = this.index;
        int width = placeable.Oooo00o_3;
        FrameState frameState = model.layoutTarget;
        Offsets offset = OffsetHelper.computeOffsets(layout2, model.sizeSpec, frameState, sizeSpec, false, width);
        Orientation orientation = Orientation.Vertical;
        int height = placeable.Oooo0;
        ScrollPosition scrollPosition = model.scrollState;
        // Placement reads scrollPosition.offset after this call, so it uses whatever offset this
        // update leaves.
        scrollPosition.updateLayout(orientation, offset, this.layoutResult, height);
        // y is the negated offset rounded: an offset of 12.6 places the child at -13.
        androidx.compose.ui.layout.Placeable.PlacementScope.OooOo00(layout2, placeable, 0, Math.round(-(((FloatHolder) scrollPosition.offset).value())));
        return Unit.INSTANCE;
    }
}
