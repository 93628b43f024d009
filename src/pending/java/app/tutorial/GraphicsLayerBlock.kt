package app.tutorial

import kotlin.jvm.functions.Function1
import graphics.LayerScope
import kotlin.Unit

class GraphicsLayerBlock(
    @JvmField val startOffset: Float,
    @JvmField val axisOffset: Float,
    @JvmField val scaleFactor: Float,
) : Function1 {
    override fun invoke(input: Any?): Any? {
        val graphicsLayer = input as LayerScope
        // For example, start 100, axis 20 and scale 0.5 give -100 + 60 = -40. Scale 0 gives -start
        // and scale 1 gives axis.
        graphicsLayer.setTranslation(-startOffset + ((startOffset + axisOffset) * scaleFactor))
        return Unit.INSTANCE
    }
}
