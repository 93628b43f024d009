/*
 * A graphics-layer block that dims the icon to 0.55 alpha while pressed and keeps it opaque
 * otherwise.
 */
package app.ui.neumorphic

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * 按下时将图标调暗
 */
internal class PressedIconAlphaLayer(private val pressed: Boolean) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = if (this.pressed) 0.55f else 1.0f
    }
}
