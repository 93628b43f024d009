/*
 * Draw callback that strokes a vertical line down the full height of the DrawScope. The line sits
 * at an x of half of $vertical in pixels, and that pixel value is also the stroke width.
 */
package app.remote.ui2;

import drawing.DrawScope;

public final class OffsetPairBuilderReversed implements kotlin.jvm.functions.Function1
{
    public final float $vertical;
    public final long $strokeWidth;

    public OffsetPairBuilderReversed(final long $strokeWidth, final float $vertical) {
        this.$vertical = $vertical;
        this.$strokeWidth = $strokeWidth;
    }

    @Override
    public final Object invoke(final Object o) {
        final DrawScope drawScope = (DrawScope) o;
        final float vertical = this.$vertical;
        final float lineWidth = drawScope.toPx(vertical);
        final float thickness = drawScope.toPx(vertical);
        final float n = 2;
        // Offsets are packed as two float bit patterns: x in the high half, y in the low half
        final long start = (long) Float.floatToRawIntBits(thickness / n) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL;
        final float centerX = drawScope.toPx(vertical) / n;
        // The height is the float stored in the low 32 bits of the packed size.
        final float height = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
        final long centerXBits = Float.floatToRawIntBits(centerX);
        // end is (centerX, height); both ends share the same x, which makes the line vertical.
        final long end = Float.floatToRawIntBits(height) & 0xffffffffL | centerXBits << 32;
        drawScope.drawLine(this.$strokeWidth, start, end, lineWidth);
        return kotlin.Unit.INSTANCE;
    }
}
