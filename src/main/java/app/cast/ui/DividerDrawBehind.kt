/*
 * Draws behind content only when isHorizontalLayout is true, filling a 5 dp strip across the full
 * scope width at its bottom, with a fixed colour and 2.5 dp corners.
 */
package app.cast.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DividerDrawBehind(@JvmField val isHorizontalLayout: Boolean) : (DrawScope) -> Unit {

    // Draws a rounded bar along the bottom edge.
    override fun invoke(scope: DrawScope) {
        if (isHorizontalLayout) {
            val barHeight = with(scope) { Dp(5f).toPx() }
            val barColor = androidx.compose.ui.graphics.Color(4294391139L)
            // The low 32 bits of packedValue are the height, so top = height − barHeight; e.g. 100
            // px tall at density 2 gives 100 − 10 = 90.
            val top = Float.fromBits((scope.size.packedValue and 0xffffffffL).toInt()) - barHeight
            val left = 0.0f.toRawBits().toLong()
            // x (0) goes in the high 32 bits and y (top) in the low 32, the order Offset and Size
            // read.
            val topLeft = (top.toRawBits().toLong() and 0xffffffffL) or (left shl 32)
            val barSize = (Float.fromBits((scope.size.packedValue shr 32).toInt()).toRawBits().toLong() shl 32) or
                (barHeight.toRawBits().toLong() and 0xffffffffL)
            val radius = with(scope) { Dp(2.5f).toPx() }
            val radiusBits = radius.toRawBits().toLong()
            scope.drawRoundRect(
                barColor,
                Offset(topLeft),
                Size(barSize),
                CornerRadius((0xffffffffL and radius.toRawBits().toLong()) or (radiusBits shl 32)),
            )
        }
    }
}
