/*
 * Applies a fixed alpha to a graphics layer, as a lambda that receives the layer scope untyped.
 */
package app.ui.neumorphic

import kotlin.jvm.functions.Function1
import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerAction(@JvmField val alpha: Float) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val layerScope = obj as GraphicsLayerScope
        layerScope.alpha = alpha
        return Unit
    }
}
