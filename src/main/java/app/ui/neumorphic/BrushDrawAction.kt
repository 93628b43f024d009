/*
 * Fills the whole draw area with one rectangle, painted by the brush createGradientBrush returns
 * for the area's size and both colours.
 */
package app.ui.neumorphic

import androidx.compose.ui.graphics.drawscope.DrawScope as DrawSurface

class BrushDrawAction(@JvmField val firstColor: Long, @JvmField val secondColor: Long) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        val drawScope = obj as DrawSurface
        drawScope.drawRect(createGradientBrush(drawScope.size, firstColor, secondColor))
        return Unit
    }
}
