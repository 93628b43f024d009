package app.ui.neumorphic

import drawing.DrawScope
import graphics.GraphicsLayerScope

class NeumorphicLayerModifier(
    val inverted: Boolean,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(
        target: Any?,
    ) {
        // Mode 0 sets the layer alpha; any other mode draws the shade rectangle behind the content
        when (mode) {
            0 -> {
                // The alpha here is the reverse of GraphicsLayerAlpha: 1 when inverted.
                val scope = target as GraphicsLayerScope
                scope.alpha = if (inverted) 1f else 0f
            }
            else -> {
                // The target must match the mode. A non-DrawScope target in this branch throws
                // ClassCastException.
                val drawScope = target as DrawScope
                DrawScope.drawRectDefault(
                    drawScope,
                    PressEffects.overlayColor(drawScope.size, inverted),
                    0L,
                    0L,
                    0.0f,
                    null,
                    null,
                    0,
                    126,
                )
            }
        }
    }
}
