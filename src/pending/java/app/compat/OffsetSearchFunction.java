/*
 * Function0 that returns an anchor at one end of the word around startOffset, with that word range
 * limited to a single line. invoke reads a line index from the lazy offsetSource and gets the word
 * range from textRun. It moves each end onto that line when the end sits on another line. It then
 * anchors at whichever end is not targetOffset, or at the end chosen by the direction and
 * startOffset.
 */
package app.compat;

import app.dispatch6.TextRanges;

public final class OffsetSearchFunction implements kotlin.jvm.functions.Function0 {
    public final ConnectionStateFlow layout;
    public final int startOffset;
    public final int targetOffset;
    public final SelectionAnchor direction;
    public final Object offsetSource;

    public OffsetSearchFunction(ConnectionStateFlow layout, int startOffset, int targetOffset, SelectionAnchor direction, core.LazyHandler offsetSource) {
        this.layout = layout;
        this.startOffset = startOffset;
        this.targetOffset = targetOffset;
        this.direction = direction;
        this.offsetSource = offsetSource;
    }

    @Override
    public final Object invoke() {
        // The lazy value is compared below with lineForOffset results and lineCount, so it acts as
        // a line index rather than a character offset.
        int caretIndex = ((Number) ((core.LazyHandler) this.offsetSource).getValue()).intValue();
        boolean rtlCursor = this.direction.crossStatus() == ProfileListenerRegistry.CROSSED;
        ConnectionStateFlow flow = this.layout;
        long lineRange = flow.textRun.wordBoundary(this.startOffset);
        int emptyRange = TextRanges.ZERO;
        // wordBoundary packs the range with the start in the high 32 bits and the end in the low
        // 32 bits; for example (5L << 32) | 12 gives lineStart 5 and lineEnd 12.
        int lineStart = (int) (lineRange >> 32);
        int lineEnd = (int) (lineRange & 4294967295L);
        // Move each end of the word range onto the given line when it lies on another one
        int lineStartBoundary = lineStart;
        boolean atCaretAtLineStart = flow.textRun.metrics.lineForOffset(lineStart) != caretIndex;
        if (atCaretAtLineStart) {
            if (caretIndex >= flow.textRun.metrics.lineCount) {
                lineStartBoundary = flow.textRun.lineStart(flow.textRun.metrics.lineCount - 1);
            } else {
                lineStartBoundary = flow.textRun.lineStart(caretIndex);
            }
        }
        int lineEndBoundary = lineEnd;
        boolean atCaretAtLineEnd = flow.textRun.metrics.lineForOffset(lineEndBoundary) != caretIndex;
        if (atCaretAtLineEnd) {
            // The end is clamped in the same way as the start, using lineEnd of the last line.
            if (caretIndex >= flow.textRun.metrics.lineCount) {
                lineEndBoundary = flow.textRun.metrics.lineEnd(flow.textRun.metrics.lineCount - 1, false);
            } else {
                lineEndBoundary = flow.textRun.metrics.lineEnd(caretIndex, false);
            }
        }
        Object result;
        // When one boundary already equals targetOffset, the anchor goes to the opposite end, so
        // the result equals targetOffset only when both boundaries do.
        if (lineStartBoundary == this.targetOffset) {
            result = flow.anchorAt(lineEndBoundary);
        } else if (lineEndBoundary == this.targetOffset) {
            result = flow.anchorAt(lineStartBoundary);
        } else {
            // swapped holds when exactly one of these is true: the crossed status, or
            // direction.isStart. When not swapped, the end is chosen once startOffset reaches the
            // line start. When swapped, the end is chosen only when startOffset lies past the line
            // end.
            boolean swapped = (rtlCursor != this.direction.isStart);
            boolean choosePrefixBranch = swapped;
            if (!choosePrefixBranch) {
                if (this.startOffset >= lineStartBoundary) {
                    result = flow.anchorAt(lineEndBoundary);
                } else {
                    result = flow.anchorAt(lineStartBoundary);
                }
            } else {
                if (this.startOffset > lineEndBoundary) {
                    result = flow.anchorAt(lineEndBoundary);
                } else {
                    result = flow.anchorAt(lineStartBoundary);
                }
            }
        }
        return result;
    }
}
