/*
 * Holds the pressed-state block as a function object whose receiver type depends on the variant: a
 * graphics layer scope for the fade, or a draw scope for the gradient fill. The caller must pass
 * the receiver that matches, because each branch casts it.
 */
package app.ui.neumorphic

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.remote.ui4.DpadStyle

/**
 * Pressed-state block: variant 0 fades a graphics layer, any other variant paints the
 * surface gradient behind the content.
 */
internal class PressableGraphicsLambda(
    private val pressed: Boolean,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (variant) {
            0 -> {
                // Any other receiver type fails this cast with a ClassCastException.
                val layer = receiver as GraphicsLayerScope
                layer.alpha = if (pressed) 0.55f else 1f
            }
            else -> {
                val scope = receiver as DrawScope
                // At 0 degrees the line starts below the centre and ends above it. It is rebuilt
                // from the current draw size on every call.
                val (start, end) = gradientEndpoints(scope.size, 0f)
                val brush = Brush.linearGradient(
                    0f to (if (pressed) DpadStyle.borderColor else DpadStyle.ringActiveColor),
                    0.8939f to (if (pressed) DpadStyle.borderFocusColor else DpadStyle.ringPressedColor),
                    start = start,
                    end = end,
                )
                scope.drawRect(brush)
            }
        }
    }
}
