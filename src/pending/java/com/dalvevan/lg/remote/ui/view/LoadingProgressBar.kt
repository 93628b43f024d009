/*
 * Fills a rectangle from the left edge whose width is the progress fraction of the view width.
 * setProgress takes a percentage and divides it by 100. The progress setter caps the result at 1
 * and invalidates, and onDraw then redraws from the stored fraction.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.dalvevan.lg.remote.R
import o000O0o.OooO00o_2

class LoadingProgressBar : View {

    private val clipRect = Rect()
    private val paint = Paint()

    private var progress = 0.0
        set(value) {
            // Only the upper bound is capped; a negative value is kept and yields a negative right
            // edge.
            field = if (value > 1){
                1.0
            } else {
                value
            }
            invalidate()
        }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        paint.isAntiAlias = true
        paint.color = OooO00o_2.getColor(context, R.color.color_F73563)
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        with(clipRect) {
            left = 0
            top = 0
            // With width 300 and progress 0.42, right is 126; toInt truncates any fraction.
            right = (width * progress).toInt()
            bottom = height
        }
        canvas.drawRect(clipRect, paint)
    }


    fun setProgress(value: Int) {
        // 42 becomes 0.42, while 150 becomes 1.5 and the setter caps it to 1.0.
        progress = value / 100.0
    }

}
