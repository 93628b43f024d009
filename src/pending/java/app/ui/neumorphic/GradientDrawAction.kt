package app.ui.neumorphic

import kotlin.jvm.functions.Function1
import app.drawing.DrawSurface

/**
 * Fills the whole surface with a gradient between the two colours.
 */
class GradientDrawAction(@JvmField val firstColor: Long, @JvmField val secondColor: Long) : Function1 {

    override fun invoke(obj: Any?): Any? {
        val drawScope = obj as DrawSurface
        // The brush is rebuilt from the current size on every draw, so it follows resizes.
        DrawSurface.fillRect(drawScope, NeumorphicShadowsKt.createGradientBrush(drawScope.packedSize(), firstColor, secondColor), 0L, 0L, 0.0f, null, null, 0, 126)
        return Unit
    }
}
