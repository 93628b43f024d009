package app.ui.neumorphic

import app.remote.ui4.DpadStyle
import app.remote.ui4.gradientOffsets
import base.KeyValue
import drawing.DrawScope
import graphics.Brush
import graphics.Color2
import graphics.GraphicsLayerScope

// Mode 0 dims the layer while pressed; any other mode draws the shadow gradient behind the content.
class NeumorphicLayerBlock(
    val pressed: Boolean,
    val mode: Int,
) : Function1<Any, Unit> {
    /**
     * The scope is cast without checks, so mode 0 needs a GraphicsLayerScope and any other mode
     * needs a DrawScope. Otherwise a ClassCastException is thrown.
     */
    override fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                (scope as GraphicsLayerScope).alpha = if (pressed) 0.55f else 1f
            }
            else -> {
                val drawScope = scope as DrawScope
                val offsets = gradientOffsets(drawScope.size, 0f)
                val start = offsets.first.packed
                val end = offsets.second.packed
                // Same colors and stops as createShadowBrush; change both together. Past 0.8939
                // the end color is flat.
                val startColor = if (pressed) DpadStyle.borderColor else DpadStyle.ringActiveColor
                val endColor = if (pressed) DpadStyle.borderFocusColor else DpadStyle.ringPressedColor
                drawScope.drawRect(
                    Brush.linearGradient(
                        arrayOf(
                            KeyValue(0f, Color2(startColor)),
                            KeyValue(0.8939f, Color2(endColor)),
                        ),
                        start,
                        end,
                    ),
                )
            }
        }
    }
}
