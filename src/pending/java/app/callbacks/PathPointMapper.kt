package app.callbacks

import app.adapter.Vector2
import app.cast.compose.PathStyle
import app.cast.compose.RangeUtils
import app.coordinates.MatrixState
import app.frame.DrawScope
import app.frame.PointerState
import app.geometry.ColorPoint
import java.lang.Float.floatToRawIntBits

object PathPointMapper {

    @JvmStatic
    fun addPointToPath(
        drawScope: DrawScope,
        pathData: PathData,
        pathStyle: PathStyle,
        matrixState: MatrixState,
        pointerState: PointerState,
        show: Boolean,
        anchorProvider: AnchorProvider
    ) {
        // When hidden, the anchor index is not updated and no bounds are reported.
        if (!show) return
        val renderIndex = RangeUtils.endOf(drawScope.range)
        anchorProvider.setIndex(renderIndex)
        // Inside the text, use the character at the index. An index of 0 here means the text is
        // empty, so a width-1 box at the origin with the default line height stands in. Past the
        // end, use the last character.
        val colorPoint = when {
            renderIndex < pathStyle.input.content.text.length ->
                pathStyle.boundsAt(renderIndex)

            renderIndex == 0 -> {
                val fontSpec = pathData.fontSpec
                val textStyle = pathData.textStyle
                val packed = MeasureUtils.computeDefault(pathData.measurer, fontSpec, textStyle)
                // The low 32 bits hold the measured height.
                ColorPoint(0f, 0f, 1f, (packed and 0xffffffffL).toInt().toFloat())
            }

            else -> pathStyle.boundsAt(renderIndex - 1)
        }
        // Packs left into the high 32 bits and top into the low 32 bits as raw float bits, as the
        // transform expects.
        val origin = (floatToRawIntBits(colorPoint.left).toLong() shl 32) or
            (floatToRawIntBits(colorPoint.top).toLong() and 0xffffffffL)
        val transformed = matrixState.transform(origin)
        // Keeps the same layout: x in the high bits, y in the low bits.
        val position = (floatToRawIntBits(java.lang.Float.intBitsToFloat((transformed shr 32).toInt())).toLong() shl 32) or
            (floatToRawIntBits(
                java.lang.Float.intBitsToFloat(
                    (transformed and 0xffffffffL).toInt()
                )
            ).toLong() and 0xffffffffL)
        val size = (floatToRawIntBits(
            colorPoint.right - colorPoint.left
        ).toLong() shl 32) or
            (floatToRawIntBits(
                colorPoint.bottom - colorPoint.top
            ).toLong() and 0xffffffffL)
        val bounds = Vector2.rectOf(position, size)
        // Only the pointer state that is still the current owner receives the bounds.
        if (pointerState.owner.current.get() == pointerState) {
            pointerState.callback.update(bounds)
        }
    }
}
