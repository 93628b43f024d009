package app.ui.neumorphic

import kotlin.jvm.functions.Function1
import kotlin.Unit
import app.graphics.LayerScope
import app.graphics.draw.DrawArea

/**
 * Mode 0 is a graphics layer block that shows the layer while [enabled] is set;
 * any other mode fills the area behind the content.
 */
class GraphicsLayerOrDrawBehind(
    val enabled: Boolean,
    val mode: Int
) : Function1 {

    override fun invoke(receiver: Any): Any {
        // The receiver's type must match mode: LayerScope for 0, DrawArea otherwise, or the cast
        // throws.
        when (this.mode) {
            0 -> {
                val graphicsLayerScope = receiver as LayerScope
                graphicsLayerScope.setAlpha(if (this.enabled) 1.0f else 0.0f)
                return Unit.INSTANCE
            }
            else -> {
                val drawScope = receiver as DrawArea
                // The fill is built from the current area size, so it covers the whole area at any
                // size.
                drawScope.drawRect(pressedFill(drawScope.areaSize(), this.enabled))
                return Unit.INSTANCE
            }
        }
    }
}
