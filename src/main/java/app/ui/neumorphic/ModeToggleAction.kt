/*
 * One lambda serves three roles, chosen by mode, and each role casts its argument to a different
 * scope. Mode 0 treats the argument as a graphics layer and shows or hides it by alpha. Mode 1
 * fills the draw area with the shadow brush for visible. Any other mode draws a bottom strip, and
 * only while visible.
 */
package app.ui.neumorphic

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope as DrawSurface
import androidx.compose.ui.unit.dp

class ModeToggleAction(@JvmField val visible: Boolean, @JvmField val mode: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                val layerScope = obj as LayerScope
                layerScope.alpha = if (visible) 1f else 0f
            }
            1 -> {
                val drawScope = obj as DrawSurface
                drawScope.drawRect(createShadowBrush(drawScope.size, visible))
            }
            else -> {
                val drawScope = obj as DrawSurface
                if (visible) {
                    // Strip height is 5 dp in pixels, e.g. 10 px at density 2, so in a 100 px tall
                    // area the strip spans y 90 to 100.
                    val inset = with(drawScope) { 5f.dp.toPx() }
                    val androidColor = Color(4294391139L)
                    // Offsets, sizes and corner radii are two floats packed into one long (high bits first).
                    val top = drawScope.size.height - inset
                    val left = 0.0f.toRawBits().toLong()
                    // Left (0) goes in the high half and top in the low half, so the Offset below
                    // reads x = 0, y = top.
                    val topLeft = (top.toRawBits().toLong() and 0xffffffffL) or (left shl 32)
                    val stripSize = (drawScope.size.width.toRawBits().toLong() shl 32) or (inset.toRawBits().toLong() and 0xffffffffL)
                    val radius = with(drawScope) { 2.5f.dp.toPx() }
                    val radiusBits = radius.toRawBits().toLong()
                    // The same radius goes in both halves, giving equal x and y corner radii.
                    val cornerBits = (0xffffffffL and radius.toRawBits().toLong()) or (radiusBits shl 32)
                    drawScope.drawRoundRect(androidColor, Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())), Size(Float.fromBits((stripSize shr 32).toInt()), Float.fromBits(stripSize.toInt())), CornerRadius(Float.fromBits((cornerBits shr 32).toInt()), Float.fromBits(cornerBits.toInt())))
                }
            }
        }
        return Unit
    }
}
