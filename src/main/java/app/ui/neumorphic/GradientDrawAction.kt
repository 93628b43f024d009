/*
 * Fills the whole draw area with one rectangle, painted by createGradientBrush from the area's
 * size and both colour longs, exactly as BrushDrawAction does.
 */
package app.ui.neumorphic

import androidx.compose.ui.graphics.drawscope.DrawScope as DrawSurface

class GradientDrawAction(@JvmField val firstColor: Long, @JvmField val secondColor: Long) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        val drawScope = obj as DrawSurface
        drawScope.drawRect(createGradientBrush(drawScope.size, firstColor, secondColor))
        return Unit
    }
}
