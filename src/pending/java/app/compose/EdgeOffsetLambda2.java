/*
 * Draws a vertical line down the left edge of a DrawingScope, with edgeOffset converted to pixels
 * as the stroke width and baseOffset passed through as drawLine's first argument.
 */
package app.compose;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.drawing.DrawingScope;

public final class EdgeOffsetLambda2 implements Function1 {
    public final float edgeOffset;
    public final long baseOffset;

    public EdgeOffsetLambda2(long baseOffset, float edgeOffset) {
        this.edgeOffset = edgeOffset;
        this.baseOffset = baseOffset;
    }

    @Override
    public final Object invoke(Object o) {
        DrawingScope scope = (DrawingScope) o;
        float width = edgeOffset;
        float strokeWidth = scope.toPixels(width);
        float strokeWidth2 = scope.toPixels(width);
        float f = 2;
        // Vertical line over the full height, half a stroke right of the left edge.
        long start = (long) Float.floatToRawIntBits(strokeWidth2 / f) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
        float endX = scope.toPixels(width) / f;
        // The height is the float held in the low 32 bits of the packed size, so the line runs
        // from y 0 to the full height.
        float endY = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
        long endXBits = Float.floatToRawIntBits(endX);
        // x goes in the high 32 bits and y in the low 32. For a 4-pixel stroke on a 200-pixel-tall
        // scope the line runs from (2, 0) to (2, 200), so the stroke covers columns 0 to 4.
        long end = Float.floatToRawIntBits(endY) & 0xffffffffL | endXBits << 32;
        scope.drawLine(baseOffset, start, end, strokeWidth);
        return Unit.INSTANCE;
    }
}
