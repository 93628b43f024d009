package app.ui.neumorphic

import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope as DrawArea

/**
 * Mode 0 is a graphics layer block that shows the layer while [enabled] is set;
 * any other mode fills the area behind the content.
 */
class GraphicsLayerOrDrawBehind(
    val enabled: Boolean,
    val mode: Int
) : (Any) -> Unit {

    override fun invoke(receiver: Any) {
        // The receiver's type must match mode: LayerScope for 0, DrawArea otherwise, or the cast
        // throws.
        when (this.mode) {
            0 -> {
                val graphicsLayerScope = receiver as LayerScope
                graphicsLayerScope.alpha = if (this.enabled) 1.0f else 0.0f
            }
            else -> {
                val drawScope = receiver as DrawArea
                // The fill is built from the current area size, so it covers the whole area at any
                // size.
                drawScope.drawRect(createShadowBrush(drawScope.size, this.enabled))
            }
        }
    }
}
