package app.ui.neumorphic

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Block controlled by one boolean, used either as a graphicsLayer block (type 0),
 * which shows or hides the layer, or as a drawBehind block (any other type),
 * which fills the area with a gradient brush.
 */
class GraphicsOrDrawBehindLambda(
    val pressed: Boolean,
    val type: Int  // 0 = graphicsLayer, otherwise drawBehind gradient
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        // The receiver is cast unchecked, so type 0 needs a graphicsLayer scope and any other type
        // a DrawScope; a mismatch throws ClassCastException.
        when (type) {
            0 -> {
                // graphicsLayer path: scope.alpha = if (pressed) 1 else 0
                (receiver as GraphicsLayerScope).alpha = if (pressed) 1.0f else 0.0f
            }
            else -> {
                // drawBehind path: draw gradient rect
                val scope = receiver as DrawScope
                // Any non-zero type, including negative values, takes this path.
                scope.drawRect(
                    brush = createShadowBrush(scope.size, pressed)
                )
            }
        }
    }
}
