/*
 * Fades the rocker image while it is held; RockerBoxContent remembers one instance per pressed
 * value.
 */
package app.ui.neumorphic

import androidx.compose.ui.graphics.GraphicsLayerScope

/** graphicsLayer block: 0.55 while [pressed], 1.0 otherwise. */
class PressedDimLayer(
    val pressed: Boolean,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layer: GraphicsLayerScope) {
        // Only alpha is written here.
        layer.alpha = if (pressed) 0.55f else 1.0f
    }
}
