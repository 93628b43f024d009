package app.ui.neumorphic

import dramerex.OooO0oo_2
import kotlin.jvm.functions.Function1
import app.drawing.DrawSurface
import app.graphics.LayerScope

/**
 * Mode selects the behaviour: 0 sets layer alpha, 1 fills with the toggle brush, and any other
 * value draws a bottom strip, but only when visible.
 */
class ModeToggleAction(@JvmField val visible: Boolean, @JvmField val mode: Int) : Function1 {

    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                // The cast throws if obj isn't a LayerScope.
                val layerScope = obj as LayerScope
                layerScope.setAlpha(if (visible) 1f else 0f)
            }
            1 -> {
                val drawScope = obj as DrawSurface
                DrawSurface.fillRect(drawScope, NeumorphicShadowsKt.createToggleBrush(drawScope.packedSize(), visible), 0L, 0L, 0.0f, null, null, 0, 126)
            }
            else -> {
                val drawScope = obj as DrawSurface
                if (visible) {
                    val inset = drawScope.dpToPx(5f)
                    val androidColor = OooO0oo_2.OooO0Oo(4294391139L)
                    // Offsets, sizes and corner radii are two floats packed into one long (high bits first).
                    val top = Float.fromBits((drawScope.packedSize() and 0xffffffffL).toInt()) - inset
                    val left = 0.0f.toRawBits().toLong()
                    val topLeft = (top.toRawBits().toLong() and 0xffffffffL) or (left shl 32)
                    // The width comes from the high bits and the height equals the inset, so the
                    // strip spans the full width along the bottom edge.
                    val stripSize = (Float.fromBits((drawScope.packedSize() shr 32).toInt()).toRawBits().toLong() shl 32) or (inset.toRawBits().toLong() and 0xffffffffL)
                    val radius = drawScope.dpToPx(2.5f)
                    val radiusBits = radius.toRawBits().toLong()
                    // Both radius halves are the same value, so the corners are circular.
                    DrawSurface.fillRoundRect(drawScope, androidColor, topLeft, stripSize, (0xffffffffL and radius.toRawBits().toLong()) or (radiusBits shl 32), 240)
                }
            }
        }
        return Unit
    }
}
