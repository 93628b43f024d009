package app.cast.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

class DividerDrawBehind(@JvmField val isHorizontalLayout: Boolean) : (DrawScope) -> Unit {

    // Draws a rounded bar along the bottom edge.
    override fun invoke(scope: DrawScope) {
        // Nothing is drawn when false.
        if (isHorizontalLayout) {
            val barHeight = scope.o000O000(5f)
            val barColor = androidx.compose.ui.graphics.Color(4294391139L)
            // The low 32 bits of the packed size hold the height, so top = height − barHeight. For
            // example, height 100 and barHeight 5 give top 95.
            val top = Float.fromBits((scope.OooOo0o() and 0xffffffffL).toInt()) - barHeight
            val left = 0.0f.toRawBits().toLong()
            val topLeft = (top.toRawBits().toLong() and 0xffffffffL) or (left shl 32)
            // The width comes from the high 32 bits, so the bar spans the full width.
            val barSize = (Float.fromBits((scope.OooOo0o() shr 32).toInt()).toRawBits().toLong() shl 32) or
                (barHeight.toRawBits().toLong() and 0xffffffffL)
            val radius = scope.o000O000(2.5f)
            val radiusBits = radius.toRawBits().toLong()
            // The same radius is packed into both halves, giving equal x and y corner radii.
            DrawScope.o00O0O(
                scope,
                barColor,
                topLeft,
                barSize,
                (0xffffffffL and radius.toRawBits().toLong()) or (radiusBits shl 32),
                240,
            )
        }
    }
}
