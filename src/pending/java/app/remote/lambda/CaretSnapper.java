/*
 * Turns a dragged handle into a selection anchor. It looks up the text range around an offset and
 * snaps to one of its ends. The range is first cut to the line read from the lazy state holder, so
 * a range spanning several lines only yields ends on that line. Direction comes from the handle
 * layout: whether the start handle is dragged, flipped when the layout reports a crossing.
 */
package app.remote.lambda;

import app.cast.compose.LineLayout;
import app.cast.compose.PathStyle;
import app.cast.compose.RangeBits;

/**
 * Picks the offset a selection handle snaps to while dragging on the
 * selected line: the start or end of the range around {@code offset},
 * each clamped to that line.
 */
public final class CaretSnapper implements callables.Function0 {
    /**
     * Supplies the text layout and builds the returned anchor through anchorAt.
     */
    public final SelectionInfo model;

    public final int offset;

    /**
     * Offset that an end must not snap to; if one end equals it, the other end is returned.
     */
    public final int limit;

    public final HandleLayout layout;

    public final Object stateHolder;

    public CaretSnapper(SelectionInfo model,
                        int offset,
                        int limit,
                        HandleLayout layout,
                        base.LazyValue stateHolder) {
        this.model = model;
        this.offset = offset;
        this.limit = limit;
        this.layout = layout;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        int selectedLine = ((Number) ((base.LazyValue) this.stateHolder).getValue()).intValue();
        boolean crossingGutter = this.layout.crossing() == CastFacade.CROSSED;
        // True when the start handle is dragged and the handles have not crossed, or when the end
        // handle is dragged and they have.
        boolean forward = this.layout.startHandle != crossingGutter;
        SelectionInfo model = this.model;
        PathStyle textLayout = model.text;
        long range = textLayout.rangeAt(this.offset);
        int rangeMarker = RangeBits.marker;
        int start = (int) (range >> 32);
        int end = (int) (range & 4294967295L);
        LineLayout lines = textLayout.lines;
        // An end lying outside the selected line is replaced by that line's start or end; an index
        // at or past lineCount falls back to the last line.
        if (lines.lineForOffset(start) != selectedLine) {
            int lineCount = lines.lineCount;
            start = selectedLine >= lineCount
                ? textLayout.lineStart(lineCount - 1)
                : textLayout.lineStart(selectedLine);
        }
        if (lines.lineForOffset(end) != selectedLine) {
            int lineCount = lines.lineCount;
            end = selectedLine >= lineCount
                ? lines.lineEnd(lineCount - 1, false)
                : lines.lineEnd(selectedLine, false);
        }
        if (start == this.limit) {
            return model.anchorAt(end);
        }
        if (end == this.limit) {
            return model.anchorAt(start);
        }
        // Example: range 10 to 15 with offset 12 gives start 10 going forward, since 12 is not
        // past 15, and end 15 going backward, since 12 is at or after 10.
        return model.anchorAt((forward ? this.offset > end : this.offset >= start) ? end : start);
    }
}
