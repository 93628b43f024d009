package app.dispatch5

import app.dispatch6.TextAnnotation
import app.dispatch6.TextLayoutCache
import app.font.FontFamily
import app.strings.Strings
import app.unit.Constraints
import app.unit.TextStyleSpec

object TextMeasurer {
    // Sample line used to measure the size of a single line of text
    @JvmField
    val sampleText: String = Strings.repeat(10, "H")

    /**
     * Measures one line of the sample text, so the height is a single line's height.
     */
    @JvmStatic
    fun measureSampleSize(annotatedText: TextAnnotation, textStyle: TextStyleSpec, fontResolver: FontFamily.FontResolver): Long =
        measureTextSize(annotatedText, textStyle, fontResolver, sampleText, 1)

    // Returns the width in the high 32 bits and the height in the low 32 bits
    @JvmStatic
    fun measureTextSize(annotatedText: TextAnnotation, textStyle: TextStyleSpec, fontResolver: FontFamily.FontResolver, text: String, maxLines: Int): Long {
        val layout2 = TextLayoutCache.get(text, annotatedText, Constraints.create(0, 0, 15), textStyle, fontResolver, maxLines, 64)
        // Both sides are rounded up; for example, a width of 120.3 and a height of 18.2 become 121
        // and 19. Masking the height keeps it from spilling into the width bits.
        return (Measurements.ceilToInt(layout2.intrinsics.maxWidth).toLong() shl 32) or (Measurements.ceilToInt(layout2.height).toLong() and 0xFFFFFFFFL)
    }
}
