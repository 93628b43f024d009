package app.ui.neumorphic

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope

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
                drawScope.drawRect(
                    createShadowBrush(drawScope.size, inverted),
                )
            }
        }
    }
}
