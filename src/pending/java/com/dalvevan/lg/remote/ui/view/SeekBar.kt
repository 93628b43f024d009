/*
 * Draws a horizontal or vertical progress bar whose fill runs from 0 to 1 and can be dragged.
 * Size, colours, orientation, corner style and alignment are read once from XML in init. onDraw
 * lays out trackRect and progressRect from progressValue, and onTouchEvent reads progressRect to
 * hit-test the thumb and to size relative drags. Each move clamps the value, reports it through
 * onProgressChanged and redraws; release or cancel reports it through onProgressCommitted.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.dalvevan.lg.remote.R

import kotlin.math.sqrt

class SeekBar(context: Context, attr: AttributeSet?) : View(context, attr) {

    private val trackRect: RectF = RectF()
    private val progressRect: RectF = RectF()
    private val trackPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    private var progressListener: OnProgressChangeListener? = null

    /**
     * When this is false, onTouchEvent returns false, so no drag starts.
     */
    var enableSeek: Boolean = true

    /**
     * True from ACTION_DOWN to release; only setProgress reads it.
     */
    private var dragging: Boolean = false

    /** 轨道粗细（像素） */
    private val trackThickness: Int

    /** 滑块直径（像素） */
    private val thumbSize: Int

    /** 方向：1 = 横向，其他 = 纵向 */
    private val orientation: Int

    /** 是否圆角 */
    private val rounded: Boolean

    /** 对齐：0=左，1=上，2=右，3=下，其他=居中 */
    private val alignment: Int

    /** 当前进度（0~1） */
    private var progressValue: Float = 0f

    /** 记录上一次滑动位置 */
    private var startX: Float = 0f
    /**
     * Horizontal mode overwrites startX and startY on each move, but vertical mode keeps the
     * ACTION_DOWN point.
     */
    private var startY: Float = 0f
    /**
     * Progress at ACTION_DOWN, used as the base for vertical dragging.
     */
    private var startProgress: Float = 0f

    /** 是否按下 */
    private var pressed: Boolean = false

    // 点击是否在 thumb 上
    private var thumbTouched: Boolean = false

    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.SeekBar)

        // The defaults are a 12 px track and a 36 px thumb. Orientation 1 means horizontal, and
        // alignment 4 matches no case, so the track is centred.
        trackThickness = array.getDimensionPixelSize(R.styleable.SeekBar_trackThickness, 12)
        thumbSize = array.getDimensionPixelSize(R.styleable.SeekBar_thumbSize, 36)
        enableSeek = array.getBoolean(R.styleable.SeekBar_sbEnactEnableSeek, true)
        orientation = array.getInt(R.styleable.SeekBar_sbOrientation, 1)
        rounded = array.getBoolean(R.styleable.SeekBar_sbRounded, false)
        alignment = array.getInt(R.styleable.SeekBar_trackAlignment, 4)

        val trackColor = array.getColor(R.styleable.SeekBar_sbTrackColor, Color.WHITE)
        val progressColor = array.getColor(
            R.styleable.SeekBar_sbProgressColor,
            Color.parseColor("#F73563")
        )

        array.recycle()

        trackPaint.apply {
            isAntiAlias = true
            color = trackColor
            style = Paint.Style.FILL
        }

        progressPaint.apply {
            isAntiAlias = true
            color = progressColor
            style = Paint.Style.FILL
        }
    }


    override fun onDraw(canvas: Canvas) {

        val trackPaint = this.trackPaint
        val progressPaint = this.progressPaint
        val progressRect = this.progressRect
        val trackRect = this.trackRect
        val thumbSize = this.thumbSize
        val rounded = this.rounded
        val alignment = this.alignment
        val trackThickness = this.trackThickness
        val orientation = this.orientation

        if (orientation == 1) {
            // 轨道
            trackRect.left = 0f
            // Horizontal mode spans the full width and ignores padding; only vertical mode insets
            // by paddingTop and paddingBottom.
            trackRect.right = width.toFloat()

            // Alignment 1 pins the track to the top and 3 to the bottom; any other value,
            // including 0 and 2, centres it.
            when (alignment) {
                1 -> {
                    trackRect.top = 0f
                    trackRect.bottom = trackThickness.toFloat()
                }

                3 -> {
                    trackRect.top = (height - trackThickness).toFloat()
                    trackRect.bottom = height.toFloat()
                }

                else -> {
                    trackRect.top = (height - trackThickness) / 2f
                    trackRect.bottom = trackRect.top + trackThickness
                }
            }
            if (rounded) {
                canvas.drawRoundRect(
                    trackRect,
                    trackThickness.toFloat(),
                    trackThickness.toFloat(),
                    trackPaint
                )
            } else {
                canvas.drawRect(trackRect, trackPaint)
            }

            // 进度
            progressRect.left = 0f
            // For example, a 400 px wide view at progress 0.25 fills 0 to 100 px.
            progressRect.right = trackRect.width() * progressValue

            when (alignment) {
                1 -> {
                    progressRect.top = 0f
                    progressRect.bottom = trackThickness.toFloat()
                }

                3 -> {
                    progressRect.top = (height - trackThickness).toFloat()
                    progressRect.bottom = height.toFloat()
                }

                else -> {
                    progressRect.top = (height - trackThickness) / 2f
                    progressRect.bottom = trackRect.top + trackThickness
                }
            }

            if (rounded) {
                canvas.drawRoundRect(
                    progressRect,
                    trackThickness.toFloat(),
                    trackThickness.toFloat(),
                    progressPaint
                )
            } else {
                canvas.drawRect(progressRect, progressPaint)
            }

            // 滑块（按对齐对准轨道中心，仅在按下时绘制）
            if (pressed) {
                // The thumb is centred on the end of the fill, at the track's centre line for the
                // chosen alignment.
                val cy = when (alignment) {
                    1 -> trackThickness / 2f
                    3 -> height - trackThickness / 2f
                    else -> height / 2f
                }
                canvas.drawCircle(
                    progressRect.right,
                    cy,
                    thumbSize / 2f,
                    progressPaint
                )
            }
        } else {
            // 垂直
            trackRect.top = paddingTop.toFloat()
            trackRect.bottom = height.toFloat() - paddingBottom

            // Vertical mode uses 0 for left and 2 for right; any other value centres the track.
            when (alignment) {
                0 -> {
                    trackRect.left = 0f
                    trackRect.right = trackThickness.toFloat()
                }

                2 -> {
                    trackRect.left = (width - trackThickness).toFloat()
                    trackRect.right = width.toFloat()
                }

                else -> {
                    trackRect.left = (width - trackThickness) / 2f
                    trackRect.right = trackRect.left + trackThickness
                }
            }

            if (rounded) {
                canvas.drawRoundRect(
                    trackRect,
                    trackThickness.toFloat(),
                    trackThickness.toFloat(),
                    trackPaint
                )
            } else {
                canvas.drawRect(trackRect, trackPaint)
            }

            // 进度
            progressRect.left = trackRect.left
            // The fill grows upward from the bottom padding. For example, with height 300, 10 px
            // padding and progress 0.5, top is 290 − 280 × 0.5 = 150.
            progressRect.top =
                height.toFloat() - paddingBottom - (height - paddingTop - paddingBottom) * progressValue
            progressRect.right = trackRect.left + trackThickness
            progressRect.bottom = height.toFloat() - paddingBottom

            if (rounded) {
                canvas.drawRoundRect(
                    progressRect,
                    trackThickness.toFloat(),
                    trackThickness.toFloat(),
                    progressPaint
                )
            } else {
                canvas.drawRect(progressRect, progressPaint)
            }

            // 滑块（按对齐对准轨道中心，仅在按下时绘制）
            if (pressed) {
                val cx = when (alignment) {
                    0 -> trackThickness / 2f
                    2 -> width - trackThickness / 2f
                    else -> width / 2f
                }
                canvas.drawCircle(
                    cx,
                    progressRect.top,
                    thumbSize / 2f,
                    progressPaint
                )
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This runs before the enableSeek check, so the parent stops intercepting even when the
        // view then returns false.
        parent.requestDisallowInterceptTouchEvent(true)
        if (!enableSeek) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                dragging = true
                startX = event.x
                startY = event.y
                // The thumb counts as touched only in horizontal mode, within 30 px of the fill's
                // end. For example, a fill ending at (100, 20) and a touch at (120, 20) are 20 px
                // apart, which counts.
                val dx = startX - progressRect.right
                val dy = startY - (progressRect.top + progressRect.height() / 2)
                thumbTouched = orientation == 1 && sqrt((dx * dx + dy * dy).toDouble()).toFloat() < 30f
                startProgress = progressValue
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX
                val dy = event.y - startY
                progressValue = if (orientation == 1) {
                    // Resetting the start point on each move makes dx the step since the previous
                    // event.
                    startX = event.x
                    startY = event.y
                    // On the thumb, the value jumps to the finger's position. Elsewhere, half the
                    // step is added to the fill width from the last onDraw: with width 400, fill
                    // 100 and dx 20, the value is 110 / 400 = 0.275.
                    if (thumbTouched) {
                        // x is in view coordinates and is divided by the view's width.
                        event.x / width
                    } else {
                        (progressRect.width() + dx / 2) / width
                    }
                } else {
                    // Moving up makes dy negative and raises the value. The full height is the
                    // divisor, padding included: with height 300, start 0.5 and dy −60, the value
                    // is 0.7.
                    startProgress - dy / height
                }
                // The value is clamped to 0..1 before it is reported or drawn.
                progressValue = when {
                    progressValue > 1f -> 1f
                    progressValue < 0f -> 0f
                    else -> progressValue
                }
                progressListener?.onProgressChanged(progressValue)
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressed = false
                dragging = false
                thumbTouched = false
                // This is also reported on cancel, with the value the last move left.
                progressListener?.onProgressCommitted(progressValue)
            }
        }
        invalidate() // 确保拖动、释放时触发重绘
        return true
    }


    fun setProgressChangeCallback(callback: OnProgressChangeListener) {
        this.progressListener = callback
    }

    fun getProgress(): Float {
        return progressValue
    }

    fun setProgress(progress: Float) {
        // Ignored during a drag; otherwise the value is stored as given, without the clamp that
        // touch input gets.
        if (dragging) return
        this.progressValue = progress
        invalidate()
    }

    interface OnProgressChangeListener {
        fun onProgressChanged(progress: Float)
        fun onProgressCommitted(progress: Float)
    }
}
