/*
 * Reserves a leading margin for a block of text. On the line where the span begins, it draws a
 * marker through LeadingMarginBlock at the margin's left edge and the line's vertical middle. For
 * that drawing the paint takes a fill or stroke style from paintStyle. It also takes an alpha
 * derived from lineHeightMultiplier when that is a number, and style and alpha are restored
 * afterwards.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import app.dispatch6.DrawStyle
import app.merge.Brush
import drawstyle.ConnectedDevice
import drawstyle.DeviceItemFactory
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt
import textstyle.TextStyleSpec

internal class ListLeadingMarginSpan(
    val style: DrawStyle,
    val gapWidth: Float,
    val blockIndex: Float,
    lineHeight: Float,
    val lineHeightMultiplier: Float,
    val paintStyle: Brush,
    val textStyleSpec: TextStyleSpec,
    layoutDirection: Float,
) : LeadingMarginSpan {
    /**
     * Example: gapWidth 8 and lineHeight 16.4 give a width of 24, since 24.4 rounds down.
     */
    val width: Int = (gapWidth + lineHeight).roundToInt()
    val widthDiff: Int = layoutDirection.roundToInt() - width

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        left: Int,
        direction: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (canvas == null) return
        val startTextOffset = (bottom + top) / 2f
        val tOffset = left - width
        // The marker's left edge sits width pixels before left, clamped so that it never goes
        // below 0.
        val startLeft = if (tOffset < 0) 0 else tOffset
        var alpha: Int? = null
        // Only the line where this span starts draws, so a span over several lines gets a single
        // marker.
        if (((text as Spanned).getSpanStart(this) == start) && paint != null) {
            val origStyle = paint.style
            when (paintStyle) {
                DeviceItemFactory -> paint.style = Paint.Style.FILL
                is ConnectedDevice -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = paintStyle.strokeWidth
                    paint.strokeMiter = paintStyle.strokeMiter
                    paint.strokeCap = when (paintStyle.cap) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    paint.strokeJoin = when (paintStyle.join) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    paint.setPathEffect(null)
                }
            }
            // 将两个浮点数的原始位打包成一个 Long
            val gap = (gapWidth.toRawBits().toLong() shl 32) or (blockIndex.toRawBits().toLong() and 0xffffffffL)
            val block = LeadingMarginBlock(
                this,
                gap,
                direction,
                canvas,
                paint,
                startLeft,
                startTextOffset,
            )
            if (!lineHeightMultiplier.isNaN()) {
                alpha = paint.alpha
                // Example: a multiplier of 0.4 gives alpha 102.
                paint.alpha = round(lineHeightMultiplier * 255).toInt()
            }
            block.invoke()
            if (alpha != null) paint.alpha = alpha
            paint.style = origStyle
        }
    }

    /**
     * The margin is how far width exceeds the rounded layoutDirection, and it is never negative:
     * width 24 with layoutDirection 10 gives widthDiff -14 and a margin of 14, while
     * layoutDirection 30 gives 0.
     */
    override fun getLeadingMargin(first: Boolean): Int = if (widthDiff >= 0) 0 else abs(widthDiff)
}
