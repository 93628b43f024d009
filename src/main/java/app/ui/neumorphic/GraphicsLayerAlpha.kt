package app.ui.neumorphic

import kotlin.jvm.functions.Function1
import kotlin.Unit
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Graphics layer block that hides the layer while [pressed] is set. */
class GraphicsLayerAlpha(
    val pressed: Boolean,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(receiver: Any?) {
        val graphicsLayerScope = receiver as GraphicsLayerScope
        // Both branches give alpha 0 while pressed and 1 otherwise, so mode changes nothing here.
        when (this.mode) {
            0 -> {
                graphicsLayerScope.alpha = if (this.pressed) 0.0f else 1.0f
                return Unit
            }
            else -> {
                graphicsLayerScope.alpha = if (this.pressed) 0.0f else 1.0f
                return Unit
            }
        }
    }
}
