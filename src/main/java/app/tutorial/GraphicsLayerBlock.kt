/*
 * Sets only a graphics layer's horizontal translation, from three values fixed at construction.
 */
package app.tutorial

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.Unit

class GraphicsLayerBlock(
    @JvmField val startOffset: Float,
    @JvmField val axisOffset: Float,
    @JvmField val scaleFactor: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // A scaleFactor of 1 yields axisOffset exactly; startOffset 10, axisOffset 0 and
        // scaleFactor 2 give -10 + 20 = 10.
        graphicsLayer.translationX = -startOffset + ((startOffset + axisOffset) * scaleFactor)
    }
}
