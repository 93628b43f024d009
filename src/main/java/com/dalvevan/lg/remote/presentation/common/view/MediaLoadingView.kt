/*
 * Draws a circular progress ring: a full circle as the track, with an arc over it that starts at
 * the top and sweeps clockwise for the stored fraction of a turn. Both paints share one stroke
 * width, and setProgress stores the new fraction and asks for a redraw.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class MediaLoadingView(context: Context, set: AttributeSet?) : View(context, set, 0) {

    /**
     * The stroke is 4 dp rounded to whole pixels, so a density of 2.75 gives 11.5, which becomes
     * 11 px.
     */
    private val strokeWidth: Float = (context.resources.displayMetrics.density * 4 + 0.5f).toInt().toFloat()
    /**
     * A fraction of a full turn, so the default 0.5 draws a half ring.
     */
    private var progress = 0.5

    private val progressPaint = Paint()
    private val trackPaint = Paint()

    init {
        trackPaint.isAntiAlias = true
        trackPaint.color = Color.parseColor("#19ffffff")
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth

        progressPaint.isAntiAlias = true
        progressPaint.color = Color.parseColor("#ccffffff")
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        // Draw a circle
        val radius = (min(width.toFloat(), height.toFloat()) / 2 - strokeWidth / 2)
        // Subtracting half the stroke keeps the ring inside the view, so a 100x80 view with an 11
        // px stroke gets a radius of 34.5.
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            radius,
            trackPaint
        )
        // Draw progress
        canvas.drawArc(
            width / 2f - radius,
            height / 2f - radius,
            width / 2f + radius,
            height / 2f + radius,
            -90f,
            360f * progress.toFloat(),
            false,
            progressPaint
        )
    }

    fun setProgress(progress: Double) {
        this.progress = progress
        // Without this, the new progress would only appear on the next redraw for some other
        // reason.
        invalidate()
    }

}
