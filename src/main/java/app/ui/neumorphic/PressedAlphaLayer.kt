/*
 * A graphics-layer block that shows its layer fully while pressed and hides it otherwise.
 */
package app.ui.neumorphic

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class PressedAlphaLayer(private val pressed: Boolean) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = if (this.pressed) 1.0f else 0.0f
    }
}
