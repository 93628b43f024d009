package com.dalvevan.lg.remote.customView

import Oooo0oO.OooOo00_2
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.activity.o0O0O00_2
import com.dalvevan.lg.remote.LGApplication
import com.dalvevan.lg.remote.R
import kotlin.math.min

/**
 * Draws a ring track, a clockwise progress arc starting at the top, and a filled disc inside the
 * ring. All three share the centre and use the smaller side as the diameter.
 */
class MediaLoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // Dimen looked up by name in the app package, with a fallback when it is missing
    private val strokeWidth: Float = run {
        val appContext = LGApplication.getAppContext()
        // getIdentifier returns 0 when no such dimen exists, which selects the
        // o0O0O00_2.OooO00o(1, 4.0f) fallback.
        val identifier = appContext.resources.getIdentifier(
            appContext.packageName + ":dimen/dp_4.0",
            "dimen",
            null
        )
        if (identifier == 0) o0O0O00_2.OooO00o(1, 4.0f) else appContext.resources.getDimension(identifier)
    }
    private val trackPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate() // Trigger a redraw when progress changes
        }

    init {
        trackPaint.apply {
            isAntiAlias = true
            color = OooOo00_2.getColor(context, R.color.color_70_white)
            style = Paint.Style.STROKE
            strokeWidth = this@MediaLoadingView.strokeWidth // Thickness of the track stroke
        }

        progressPaint.apply {
            isAntiAlias = true
            color = OooOo00_2.getColor(context, R.color.white)
            style = Paint.Style.STROKE
            strokeWidth = this@MediaLoadingView.strokeWidth // Same stroke as the track
        }
        backgroundPaint.apply {
            isAntiAlias = true
            color = OooOo00_2.getColor(context, R.color.color_50_000000)
            style = Paint.Style.FILL // Fill the background with a solid color
        }
    }

    /**
     * The background disc is drawn last with a radius one full stroke smaller, so it ends exactly
     * at the ring's inner edge and never covers the arc.
     */
    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        val radius = min(width.toFloat(), height.toFloat()) / 2f
        // Insetting by half a stroke keeps the stroke inside the view. For a 100px view with an
        // 8px stroke, the circle radius is 46 and the stroke spans 42 to 50.
        val radiusOffset = strokeWidth / 2f

        // Draw the track circle
        canvas.drawCircle(centerX, centerY, radius - radiusOffset, trackPaint)

        // Draw the progress arc
        val startAngle = -90f // Start at the top
        // progress is a fraction, so 0.25 gives a 90° sweep ending at the right side. The value is
        // not clamped here.
        val sweepAngle = 360 * progress // Progress as a fraction of the full circle
        canvas.drawArc(
            centerX - (radius - radiusOffset),
            centerY - (radius - radiusOffset),
            centerX + (radius - radiusOffset),
            centerY + (radius - radiusOffset),
            startAngle,
            sweepAngle,
            false,
            progressPaint
        )

        // Draw the background circle
        canvas.drawCircle(centerX, centerY, min(width.toFloat(), height.toFloat()) / 2f - strokeWidth, backgroundPaint)

    }
}
