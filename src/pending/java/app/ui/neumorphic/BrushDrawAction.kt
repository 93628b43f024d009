package app.ui.neumorphic

import kotlin.jvm.functions.Function1
import app.drawing.DrawSurface

/**
 * Its body matches GradientDrawAction: a full-surface gradient fill.
 */
class BrushDrawAction(@JvmField val firstColor: Long, @JvmField val secondColor: Long) : Function1 {

    override fun invoke(obj: Any?): Any? {
        val drawScope = obj as DrawSurface
        // The brush is sized from packedSize on each call, so it always covers the current area.
        DrawSurface.fillRect(drawScope, NeumorphicShadowsKt.createGradientBrush(drawScope.packedSize(), firstColor, secondColor), 0L, 0L, 0.0f, null, null, 0, 126)
        return Unit
    }
}
