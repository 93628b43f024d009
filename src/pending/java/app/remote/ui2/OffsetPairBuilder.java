/*
 * Draw callback that strokes a horizontal line across the full width of the DrawScope. The line
 * sits at a y of half of $vertical in pixels, and that pixel value is also the stroke width.
 */
package app.remote.ui2;

import drawing.DrawScope;

public final class OffsetPairBuilder implements kotlin.jvm.functions.Function1
{
    public final float $vertical;
    public final long $strokeWidth;

    public OffsetPairBuilder(final long $strokeWidth, final float $vertical) {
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
        final long start = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(thickness / n) & 0xffffffffL;
        // The width is the float stored in the high 32 bits of the packed size.
        final float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        final float centerY = drawScope.toPx(vertical) / n;
        final long widthBits = Float.floatToRawIntBits(width);
        // end is (width, centerY); both ends share the same y, which makes the line horizontal.
        final long end = Float.floatToRawIntBits(centerY) & 0xffffffffL | widthBits << 32;
        // $strokeWidth goes in as drawLine's first argument and the pixel value of $vertical as
        // its last.
        drawScope.drawLine(this.$strokeWidth, start, end, lineWidth);
        return kotlin.Unit.INSTANCE;
    }
}
