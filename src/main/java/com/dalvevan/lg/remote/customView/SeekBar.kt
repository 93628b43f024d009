/*
 * Draws a horizontal or vertical progress bar on a Canvas and lets the user drag it, holding
 * progress as a fraction from 0 to 1. The init block reads the XML attributes once into fixed
 * fields and two paints. onDraw rebuilds trackRect and progressRect on every frame from the view
 * size and the current progress. onTouchEvent turns gestures into new progress, reports it to the
 * listener, and reads progressRect from the last frame drawn to hit-test the thumb and to measure
 * relative drags. isTouching links the two paths: while a finger is down, the public setter
 * ignores writes.
 */
package com.dalvevan.lg.remote.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.toColorInt
import com.dalvevan.lg.remote.R
import kotlin.math.pow
import kotlin.math.sqrt

class SeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // Custom Attributes
    private val trackThickness: Int
    private val thumbSize: Int
    /**
     * The backing value. onTouchEvent writes it directly and clamps it to 0..1, but the public
     * setter stores any value unclamped.
     */
    private var progressValue: Float =
        0f // Fraction from 0.0 to 1.0
    /**
     * When false, onTouchEvent returns false at once, so the view takes no part in the gesture.
     */
    var enableSeek = true
    /**
     * 1 means horizontal, and any other value draws and drags vertically.
     */
    private val orientation: Int
    private val rounded: Boolean
    /**
     * Horizontal bars use 1 for top and 3 for bottom; vertical bars use 0 for left and 2 for
     * right. Any other value, including the default 4, centres the track.
     */
    private val gravity: Int

    // Progress
    var progress: Float
        get() = progressValue
        set(value) {
            // Values set from outside during a gesture are dropped, not queued, so they cannot
            // pull the bar away from the finger.
            if (isTouching) {
                return
            }
            progressValue = value
            invalidate() // Redraw the view on progress change
        }

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private var isTouching = false

    interface OnProgressChangeListener {
        fun onProgressChanged(newProgress: Float)
        /**
         * Called once per gesture, on up or cancel, with the final progress.
         */
        fun onStopTracking(lastProgress: Float)
    }

    private var progressCallback: OnProgressChangeListener? = null

    fun setProgressChangeCallback(callback: OnProgressChangeListener) {
        progressCallback = callback
    }

    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    /**
     * Decided on ACTION_DOWN, and only for the horizontal orientation. It switches ACTION_MOVE
     * between absolute and relative tracking.
     */
    private var isNearThumb: Boolean = false
    /**
     * The progress at touch-down. Vertical drags measure their offset from it.
     */
    private var startProgress: Float = 0f

    // Internal variables
    private var trackRect = RectF()
    private var progressRect = RectF()
    private var trackPaint: Paint = Paint()
    private var progressPaint: Paint = Paint()
    /**
     * Only while this is true does onDraw paint the thumb circle.
     */
    private var isDragging: Boolean = false

    init {
        // Initialize attribute set
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekBar)

        // Read styles from XML
        trackThickness = typedArray.getDimensionPixelSize(R.styleable.SeekBar_trackThickness, 12)
        thumbSize = typedArray.getDimensionPixelSize(R.styleable.SeekBar_thumbSize, 36)
        enableSeek = typedArray.getBoolean(R.styleable.SeekBar_enableSeek, true)
        orientation = typedArray.getInt(R.styleable.SeekBar_orientation, 1)
        rounded = typedArray.getBoolean(R.styleable.SeekBar_rounded, false)
        gravity = typedArray.getInt(R.styleable.SeekBar_gravity, 4)

        val backgroundColor = typedArray.getColor(R.styleable.SeekBar_trackColor, Color.WHITE)
        val progressColor =
            typedArray.getColor(R.styleable.SeekBar_progressColor, "#F73563".toColorInt())

        // The TypedArray must not be read after recycle, so every attribute is copied into a field
        // first.
        typedArray.recycle()

        // Paint for the track (background)
        trackPaint.apply {
            isAntiAlias = true
            color =
                backgroundColor
            style = Paint.Style.FILL
        }

        // Paint for the progress and the thumb
        progressPaint.apply {
            isAntiAlias = true
            color = progressColor
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {

        val thumbSize = thumbSize.toFloat()
        // Holds the thumb diameter; drawCircle halves it into the real radius.
        val radius = thumbSize
        val trackPaint = trackPaint
        val rounded = rounded
        val gravity = gravity

        val progressPaint = progressPaint

        val trackThickness = trackThickness.toFloat()


        if (orientation == 1) {
            trackRect.left = 0f
            trackRect.right = width.toFloat()

            when (gravity) {
                1 -> { // top
                    trackRect.top = 0f
                    trackRect.bottom = trackThickness
                }

                3 -> { // bottom
                    trackRect.top = height - trackThickness
                    trackRect.bottom = height.toFloat()
                }

                else -> { // centered vertically
                    trackRect.top = (height - trackThickness) / 2f
                    trackRect.bottom = trackRect.top + trackThickness
                }
            }

            if (rounded) {
                // The corner radius equals the thickness, so short progress bars come out as
                // pills.
                canvas.drawRoundRect(trackRect, trackThickness, trackThickness, trackPaint)
            } else {
                canvas.drawRect(trackRect, trackPaint)
            }


            progressRect.left = 0f
            // The fill grows from the left edge. With a width of 400 and progress 0.25, it ends at
            // x = 100.
            progressRect.right = (trackRect.width() * progress)

            when (gravity) {
                1 -> { // top
                    progressRect.top = 0f
                    // trackRect.top is 0 here, so the bottom equals trackThickness, matching the
                    // track.
                    progressRect.bottom = trackRect.top + trackThickness
                }

                3 -> { // bottom
                    progressRect.top = height - trackThickness
                    progressRect.bottom = height.toFloat()
                }

                else -> { // centered vertically
                    progressRect.top = (height - trackThickness) / 2f
                    progressRect.bottom = trackRect.top + trackThickness
                }
            }

            if (rounded) {
                canvas.drawRoundRect(progressRect, trackThickness, trackThickness, progressPaint)
            } else {
                canvas.drawRect(progressRect, progressPaint)
            }

            // Draw the thumb only if dragging
            if (isDragging) {
                // Puts the thumb on the track's centre line for each gravity, so it sits on the
                // bar.
                val thumbY: Float =
                    when (gravity) {
                        1 -> { // top
                            trackThickness / 2f
                        }

                        3 -> { // bottom
                            (height - trackThickness / 2f)
                        }

                        else -> {
                            (height / 2f)
                        }
                    }
                // The thumb is centred on the fill's leading edge.
                canvas.drawCircle(progressRect.right, thumbY, radius / 2, progressPaint)
            }

        } else {
            // for vertical orientation
            trackRect.top = paddingTop.toFloat()
            // The vertical track spans only the area inside the top and bottom padding.
            trackRect.bottom = height.toFloat() - paddingBottom

            when (gravity) {
                0 -> { // left
                    trackRect.left = 0f
                    trackRect.right = trackThickness
                }

                2 -> { // right
                    trackRect.left = width - trackThickness
                    trackRect.right = width.toFloat()
                }

                else -> { // centered horizontally
                    trackRect.left = (width - trackThickness) / 2f
                    trackRect.right = trackRect.left + trackThickness
                }
            }

            if (rounded) {
                canvas.drawRoundRect(trackRect, trackThickness, trackThickness, trackPaint)
            } else {
                canvas.drawRect(trackRect, trackPaint)
            }

            // The fill rises from the bottom padding. With height 200, padding 10 on each side and
            // progress 0.25, top = 190 − 180 × 0.25 = 145.
            progressRect.left = trackRect.left
            progressRect.top =
                height - paddingBottom - ((height - paddingTop - paddingBottom) * progress)
            progressRect.right = trackRect.left + trackThickness
            progressRect.bottom = height.toFloat() - paddingBottom

            if (rounded) {
                canvas.drawRoundRect(progressRect, trackThickness, trackThickness, progressPaint)
            } else {
                canvas.drawRect(progressRect, progressPaint)
            }

            // Draw the thumb only if dragging
            if (isDragging) {

                val thumbX: Float =
                    when (gravity) {
                        0 -> { // left
                            trackThickness / 2f
                        }

                        2 -> { // right
                            (width - trackThickness / 2f)
                        }

                        else -> {
                            (width / 2f)
                        }
                    }
                canvas.drawCircle(thumbX, progressRect.top, radius / 2, progressPaint)
            }

        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Runs before the enableSeek check, so scrolling parents are told not to steal the gesture
        // even when seeking is off.
        parent.requestDisallowInterceptTouchEvent(true)

        // Stop handling touch events if seek is disabled
        if (!enableSeek) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                isTouching = true
                touchDownX = event.x // Save the initial touch X position
                touchDownY = event.y // Save the initial touch Y position
                // The touch counts as near the thumb when it falls within 30 px of the fill's
                // right end, measured at the fill's vertical centre.
                isNearThumb = orientation == 1 &&
                        sqrt(
                            ((touchDownX - progressRect.right).pow(2) + (touchDownY - (progressRect.top + progressRect.height() / 2)).pow(
                                2
                            ))
                        ) < 30

                // Snapshot for the vertical case. touchDownY is not updated there, so deltaY keeps
                // growing from the first touch.
                startProgress = progress

            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - touchDownX // Calculate the change in X
                val deltaY = event.y - touchDownY // Calculate the change in Y

                val newProgress = if (orientation == 1) {

                    // Resetting the anchor on each move makes deltaX the step since the last
                    // event, not the total drag.
                    touchDownX = event.x // Update the last touch X position
                    touchDownY = event.y // Update the last touch Y position

                    // A grab near the thumb follows the finger exactly (x = 300 on width 400 gives
                    // 0.75). Otherwise the bar moves at half speed: width 400, fill 200 and a 40
                    // px step give (200 + 20) / 400 = 0.55.
                    if (isNearThumb) {
                        (event.x) / width
                    } else {
                        (progressRect.width() + deltaX / 2) / (width)
                    }

                } else {
                    // Dragging upward gives a negative deltaY and raises progress. With height
                    // 500, start 0.3 and a 100 px drag up, the result is 0.3 + 0.2 = 0.5.
                    startProgress - (deltaY / height)
                }

                // Keeps the stored fraction within 0..1, whatever the drag distance.
                progressValue = when {
                    newProgress > 1f -> 1f
                    newProgress < 0f -> 0f
                    else -> newProgress
                }

                // The listener hears every move event, not only a change of value.
                progressCallback?.onProgressChanged(progressValue)

                invalidate() // Redraw the view

                // Returns early because this branch has already invalidated.
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                isTouching = false
                isNearThumb = false

                // Reads progress after isTouching is cleared; this equals the last clamped drag
                // value.
                progressCallback?.onStopTracking(progress)
            }
        }

        // Covers down, up and cancel, so the thumb appears and disappears at once.
        invalidate() // Ensure the view is redrawn
        return true
    }
}
