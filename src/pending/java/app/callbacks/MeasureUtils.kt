package app.callbacks

import app.cast.compose.LayoutFactory
import app.cast.compose.TextMeasurer
import app.graphics.font.TextStyles.TextStyle
import app.strings.StringResources
import app.unit.FontSpec
import app.unit.SizeLimits

object MeasureUtils {

    @JvmField
    val fallbackLabel: String = StringResources.repeat(10, "H")

    /**
     * Returns the text's rounded width and height packed into one Long. The mask keeps a negative
     * height from sign-extending over the width bits.
     */
    @JvmStatic
    fun computePacked(
        measurer: TextMeasurer,
        fontSpec: FontSpec,
        textStyle: TextStyle,
        text: String,
        maxLines: Int
    ): Long {
        val layout = LayoutFactory.create(
            text,
            measurer,
            SizeLimits.create(0, 0, 15),
            fontSpec,
            textStyle,
            maxLines,
            64
        )
        // Width goes into the high 32 bits, height into the low 32 bits.
        return (PixelRounding.round(layout.metrics.width()).toLong() shl 32) or
            (PixelRounding.round(layout.height()).toLong() and 0xffffffffL)
    }

    /**
     * Measures fallbackLabel on one line, so the packed height is the height of a single line in
     * this font and style.
     */
    @JvmStatic
    fun computeDefault(measurer: TextMeasurer, fontSpec: FontSpec, textStyle: TextStyle): Long =
        computePacked(measurer, fontSpec, textStyle, fallbackLabel, 1)
}
