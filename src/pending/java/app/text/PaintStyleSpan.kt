/*
 * A character span that sets the TextPaint's style from a Brush each time text is drawn.
 * DeviceItemFactory gives fill. ConnectedDevice gives stroke with its own width, miter, join and
 * cap, and no path effect.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.merge.Brush
import drawstyle.ConnectedDevice
import drawstyle.DeviceItemFactory

/**
 * UpdateAppearance marks the span as changing only how text looks, not its measurements.
 */
class PaintStyleSpan(val style: Brush) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to do, and any other Brush type leaves the paint unchanged.
        paint?.let { textPaint ->
            when (val style = style) {
                DeviceItemFactory -> {
                    textPaint.style = Paint.Style.FILL
                }

                is ConnectedDevice -> {
                    textPaint.style = Paint.Style.STROKE
                    textPaint.strokeWidth = style.strokeWidth
                    textPaint.strokeMiter = style.strokeMiter
                    // Join codes 0, 1 and 2 map to miter, round and bevel, and any other code
                    // falls back to miter.
                    textPaint.strokeJoin = when (style.join) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // Cap codes 0, 1 and 2 map to butt, round and square, and any other code falls
                    // back to butt.
                    textPaint.strokeCap = when (style.cap) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    textPaint.setPathEffect(null)
                }
            }
        }
    }

}
