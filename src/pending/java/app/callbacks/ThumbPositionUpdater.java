/*
 * Draw callback that, while the scroll offset is nonzero, places a vertical line of whole-pixel
 * width at the start offset of the item that layoutInfo anchors. It first scrolls the controller
 * to that position and then reads offsets from the current selection bounds, using all zeros when
 * there are none. It clamps the line's x so the whole stroke stays inside the drawn width and
 * snaps it to the pixel grid. It then passes two packed points, the width and the offset to the
 * facade.
 */
package app.callbacks;

import kotlin.Unit;
import app.drawing.MeasureFacade;
import app.frame.LayoutInfo;
import kotlin.jvm.functions.Function1;
import app.callbacks.Offsets;
import app.layout.LayoutTarget;
import app.scrolling.OffsetSource;
import app.stateholders.FloatHolder;

public final class ThumbPositionUpdater implements Function1 {

    public final AnchorProvider scrollController;
    public final SelectionState itemProvider;
    public final OffsetSource scrollOffsetSource;
    public final LayoutTarget layoutTarget;
    public final LayoutInfo layoutInfo;

    public ThumbPositionUpdater(OffsetSource scrollOffsetSource, AnchorProvider scrollController, LayoutInfo layoutInfo, SelectionState itemProvider, LayoutTarget layoutTarget) {
        this.layoutInfo = layoutInfo;
        this.itemProvider = itemProvider;
        this.layoutTarget = layoutTarget;
        this.scrollOffsetSource = scrollOffsetSource;
        this.scrollController = scrollController;
    }

    @Override
    public Object invoke(Object o) {
        MeasureFacade facade = (MeasureFacade) o;
        facade.reset();
        float scrollOffset = ((FloatHolder) this.scrollOffsetSource.state).value();
        if (scrollOffset != 0.0f) {
            // The position is the high 32 bits of primaryFlags.
            int position = (int) (this.layoutInfo.primaryFlags >> 32);
            this.scrollController.scrollTo(position);
            OffsetBounds bounds = this.itemProvider.current();
            Offsets offsets = bounds != null ? bounds.sizeSpec.offset(position) : new Offsets(0.0f, 0.0f, 0.0f, 0.0f);
            // The stroke width is floored to whole pixels with a minimum of 1.
            float floor = (float) Math.floor(facade.maxOffset(MeasureSpecs.MAX));
            if (floor < 1.0f) {
                floor = 1.0f;
            }
            float half = floor / 2;
            float start = offsets.start + half;
            // The float in the high 32 bits of lastUpdate, less half the stroke, is the largest x
            // that keeps the line inside.
            float limit = Float.intBitsToFloat((int) (facade.lastUpdate() >> 32)) - half;
            if (start > limit) {
                start = limit;
            }
            // x is clamped to [half, limit], and half wins when limit falls below it. Example:
            // stroke 3 and start 1 give x 1.5.
            if (!(start < half)) {
                half = start;
            }
            // Odd line widths are centred on a half pixel, even ones on a whole pixel.
            float lineX = ((int) floor) % 2 == 1 ? ((float) Math.floor(half)) + 0.5f : (float) Math.rint(half);
            // Each point packs x into the high 32 bits and a y into the low 32, masked so a
            // negative y cannot spill sign bits into x.
            facade.updateLayout(this.layoutTarget, (((long) Float.floatToRawIntBits(lineX)) << 32) | (((long) Float.floatToRawIntBits(offsets.top)) & 4294967295L), (((long) Float.floatToRawIntBits(lineX)) << 32) | (((long) Float.floatToRawIntBits(offsets.bottom)) & 4294967295L), floor, scrollOffset);
        }
        return Unit.INSTANCE;
    }
}
