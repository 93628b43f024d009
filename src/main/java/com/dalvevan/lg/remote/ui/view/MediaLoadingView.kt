/*
 * Draws a circular progress indicator: a full ring in the background paint, with an arc in the
 * progress paint laid over it. The arc starts at the top and sweeps clockwise in proportion to
 * progress. The constructor fixes the stroke width and both paints once. onDraw combines them with
 * the current view size, and setProgress stores a new fraction and invalidates so that the next
 * draw uses it.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class MediaLoadingView : View {

    private val strokeWidth: Float
    private var progress = 0.5

    private val backgroundPaint = Paint()
    private val progressPaint = Paint()


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Converts 4dp to whole pixels, rounding to the nearest pixel; density 2.75 gives 11.5,
        // which toInt truncates to 11.
        strokeWidth = (context.resources.displayMetrics.density *4+0.5f).toInt().toFloat()

        backgroundPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#19ffffff")
            style = Paint.Style.STROKE
            strokeWidth = this@MediaLoadingView.strokeWidth
        }

        progressPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#ccffffff")
            style = Paint.Style.STROKE
            strokeWidth = this@MediaLoadingView.strokeWidth
        }

    }

    override fun onDraw(canvas: Canvas) {
        val size = min(width.toFloat(), height.toFloat())
        // Insetting by half the stroke keeps the ring inside the view; with size 100 and stroke 11
        // the radius is 44.5, so the outer edge of the stroke lands at 50.
        val radius = size/2 - strokeWidth/2

        // 绘制背景圆
        canvas.drawCircle(width/2f, height/2f, radius, backgroundPaint)

        // 绘制进度圆弧
        canvas.drawArc(
            width/2f - radius, height/2f - radius, width/2f + radius, height/2f + radius,
            -90f, 360f * progress.toFloat(), false, progressPaint
        )
    }

    /**
     * The value is stored as given, with no clamping, and the sweep is 360 times it, so 0.25 draws
     * a quarter arc.
     */
    fun setProgress(value: Double) {
        progress = value
        invalidate()
    }

}
