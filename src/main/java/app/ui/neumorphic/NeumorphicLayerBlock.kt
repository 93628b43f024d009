/*
 * Serves as one callback for two kinds of scope. When mode is 0 the untyped argument is cast to a
 * graphics layer scope, and otherwise to a draw scope, so a caller must pass the scope that
 * matches the mode or the cast throws. The drawing branch builds the same gradient as
 * createShadowBrush.
 */
package app.ui.neumorphic

import app.remote.ui4.DpadStyle
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope

// Mode 0 dims the layer while pressed; any other mode draws the shadow gradient behind the content.
class NeumorphicLayerBlock(
    val pressed: Boolean,
    val mode: Int,
) : Function1<Any, Unit> {
    override fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                (scope as GraphicsLayerScope).alpha = if (pressed) 0.55f else 1f
            }
            else -> {
                val drawScope = scope as DrawScope
                // Angle 0 runs the gradient from below the center to above it. For a 100 by 100
                // area it goes from (50, 120.7) to (50, -20.7).
                val offsets = shadowOffsets(drawScope.size, 0f)
                val start = offsets.first
                val end = offsets.second
                val startColor = if (pressed) DpadStyle.borderColor else DpadStyle.ringActiveColor
                val endColor = if (pressed) DpadStyle.borderFocusColor else DpadStyle.ringPressedColor
                drawScope.drawRect(
                    Brush.linearGradient(
                        *arrayOf(
                            Pair(0f, startColor),
                            Pair(0.8939f, endColor),
                        ),
                        start = start,
                        end = end,
                    ),
                )
            }
        }
    }
}
