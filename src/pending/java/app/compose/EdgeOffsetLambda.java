/*
 * Draws a horizontal line across the top edge of a DrawingScope, with edgeOffset converted to
 * pixels as the stroke width and baseOffset passed through as drawLine's first argument.
 */
package app.compose;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.drawing.DrawingScope;

public final class EdgeOffsetLambda implements Function1 {
    public final float edgeOffset;
    public final long baseOffset;

    public EdgeOffsetLambda(long baseOffset, float edgeOffset) {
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
        // Horizontal line across the full width, half a stroke below the top edge.
        long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(strokeWidth2 / f) & 0xffffffffL;
        // The width is the float held in the high 32 bits of the packed size, so the line runs
        // from x 0 to the full width.
        float endX = Float.intBitsToFloat((int) (scope.getSize() >> 32));
        float endY = scope.toPixels(width) / f;
        long endXBits = Float.floatToRawIntBits(endX);
        // Each point packs two floats into one long, x in the high 32 bits and y in the low 32.
        // For a 4-pixel stroke on a 100-pixel-wide scope the line runs from (0, 2) to (100, 2), so
        // the stroke covers rows 0 to 4.
        long end = Float.floatToRawIntBits(endY) & 0xffffffffL | endXBits << 32;
        scope.drawLine(baseOffset, start, end, strokeWidth);
        return Unit.INSTANCE;
    }
}
