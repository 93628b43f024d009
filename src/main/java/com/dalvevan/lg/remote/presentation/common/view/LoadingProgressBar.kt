/*
 * Draws a progress bar as a filled rectangle that grows from the left edge. Its width is the
 * fraction set through setProgress as a percentage.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dalvevan.lg.remote.R

class LoadingProgressBar(
        context: Context, attributeSet: AttributeSet?
): View(context, attributeSet, 0) {

    private val paint = Paint()

    private val bounds = Rect()

    private var progress = 0.0

    init {
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, R.color.color_F73563)
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        bounds.left = 0
        bounds.top = 0
        bounds.right = (width * progress).toInt()
        bounds.bottom = height
        canvas.drawRect(bounds, paint)
    }

    fun setProgress(progress: Int) {
        val value = progress / 100.0
        // For example, 40 gives 0.4, so a 300 px wide bar fills 120 px. A value of 150 gives 1.5,
        // which is clamped to 1.0, the full width.
        this.progress = if (value > 1) 1.0 else value
        invalidate()
    }

}
