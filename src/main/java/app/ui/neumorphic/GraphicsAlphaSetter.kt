package app.ui.neumorphic

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block that sets the layer's alpha to the captured value.
 */
class GraphicsAlphaSetter(
    val alpha: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Nothing here clamps the value; it is set exactly as captured.
        scope.alpha = alpha
    }
}
