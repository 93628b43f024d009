/*
 * Reports the cursor rectangle of a focused field to the platform text input service. The raw
 * cursor offset is mapped through the OffsetTranslator, and a rectangle is chosen from the text
 * layout. The rectangle's top-left corner is converted through the node's mapOffset while its
 * width and height are kept. The result is packed into two longs for LayoutSupport.rectOf and sent
 * only if the given session is still the service's active one.
 */
package app.dispatch5

import app.geometry.Bounds
import app.layout.LayoutSupport
import app.node.ComposeNode
import app.textinput.FieldValue
import app.textinput.InputSession
import app.textlayout.LayoutResult
import app.textlayout.RangeValue

/** Reports the cursor rectangle of a focused field to the text input service. */
object CursorPlacer {
    @JvmStatic
    fun placeCursor(selection: FieldValue, layoutInput: FieldTextLayout, textRun: LayoutResult, node: ComposeNode, recorder: InputSession, windowState: Boolean, scrollState: OffsetTranslator)
    {
        // Nothing is reported while the window is unfocused.
        if (!windowState) return
        val rawOffset = RangeValue.cursorOffset(selection.selection)

        val offset = scrollState.toTransformed(rawOffset)

        val sample = TextMeasurer.sampleText
        // Example: for text "ab", offset 1 uses cursorRect(1) and offset 2 uses cursorRect(1).
        // Offset 0 on empty text builds a rect one unit wide whose height is the low 32 bits of
        // the measured sample size.
        val defaultRect = if (offset < textRun.input.text.content.length) {
            textRun.cursorRect(offset)
        } else if (offset != 0) {
            textRun.cursorRect(offset - 1)
        } else {
            val size = TextMeasurer.measureSampleSize(layoutInput.textStyle, layoutInput.density, layoutInput.fontFamilyResolver)
            Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }

        // Positions and sizes are packed as two float bit patterns in one long
        val rectLeft = defaultRect.left
        val leftBits = rectLeft.toRawBits().toLong()
        val rectTop = defaultRect.top
        // Left goes in the high 32 bits and top in the low 32 bits; masking top stops its sign
        // bits from overwriting left.
        val modelPoint = node.mapOffset(leftBits shl 32 or (rectTop.toRawBits().toLong() and 0xffffffffL))

        val left: Float = Float.fromBits((modelPoint shr 32).toInt())
        val top: Float = Float.fromBits((modelPoint and 0xffffffffL).toInt())
        val leftPacked = left.toRawBits().toLong()
        val origin = (top.toRawBits().toLong() and 0xffffffffL) or (leftPacked shl 32)
        // Width and height come from the unmapped rectangle, so only the origin is moved by
        // mapOffset.
        val width = defaultRect.right - rectLeft
        val height = defaultRect.bottom - rectTop

        val boundsSurface =
            LayoutSupport.rectOf(origin, (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))

        // Only the session that is still active may report its rectangle
        if (recorder.service.activeSession.get() as InputSession? == recorder) {
            recorder.platformService.notifyFocusedRect(boundsSurface)
        }
    }
}
