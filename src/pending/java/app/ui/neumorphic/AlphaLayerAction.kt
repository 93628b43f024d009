package app.ui.neumorphic

import kotlin.jvm.functions.Function1
import app.graphics.LayerScope

/**
 * Sets the layer's alpha to the value it was built with.
 */
class AlphaLayerAction(@JvmField val alpha: Float) : Function1 {

    override fun invoke(obj: Any?): Any? {
        val layerScope = obj as LayerScope
        // The alpha is passed through unchanged, with no clamping here.
        layerScope.setAlpha(alpha)
        return Unit
    }
}
