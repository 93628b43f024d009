/*
 * A two-part rocker button. Touches are hit-tested against a top band and a bottom band, and the
 * matching pressed drawable (or the idle one) is drawn over the view's own image. A lift inside a
 * band calls onTopClick or onBottomClick. The idle, topPressed and bottomPressed flags are set on
 * down and reset on lift or cancel, and each change is followed by invalidate so that onDraw shows
 * the new state.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.dalvevan.lg.remote.R

class VolChannelButton : androidx.appcompat.widget.AppCompatImageView {
    private var upDownListener: UpDownClickListener? = null
    private var idle = true
    private val idleDrawable: Drawable?
    private val topPressedDrawable: Drawable?
    private val bottomPressedDrawable: Drawable?
    private var topPressed = false
    private var bottomPressed = false
    private var regionsInitialized = false
    private var topRegion: Region = Region()
    private var bottomRegion: Region = Region()
    private var scale = -1f
    /**
     * Styleable index 0 gives the idle drawable, 2 the top-pressed one and 1 the bottom-pressed
     * one.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val paint = Paint()
        paint.color = Color.parseColor("#40000000")
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.VolChannelButton)
        idleDrawable = ContextCompat.getDrawable(context, ta.getResourceId(0, 0))
        topPressedDrawable = ContextCompat.getDrawable(context, ta.getResourceId(2, 0))
        bottomPressedDrawable = ContextCompat.getDrawable(context, ta.getResourceId(1, 0))
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Idle is checked first. If no flag is set, nothing is drawn over the base image.
        if (idle) {
            idleDrawable?.setBounds(0, 0, width, height)
            idleDrawable?.draw(canvas)
        } else if (topPressed) {
            topPressedDrawable?.setBounds(0, 0, width, height)
            topPressedDrawable?.draw(canvas)
        } else if (bottomPressed) {
            bottomPressedDrawable?.setBounds(0, 0, width, height)
            bottomPressedDrawable?.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Each band is 146 units of a 372-unit reference height. A 744 px view gives a scale of 2,
        // a top band of 0–292 and a bottom band of 452–744, which leaves the middle 160 px as a
        // dead zone where a press stays idle.
        if (scale < 0) {
            scale = height/372F
        }
        // The scale and regions are built once, on the first touch, from the size at that moment.
        // They are not rebuilt if the view later changes size.
        if (!regionsInitialized) {
            regionsInitialized = true
            topRegion = Region(Rect(0, 0, width, (146 * scale).toInt()))
            bottomRegion = Region(Rect(0, height - (146 * scale).toInt(), width, height))
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                idle = false
                topPressed = false
                bottomPressed = false
                if (topRegion.contains(event.x.toInt(), event.y.toInt())) {
                    topPressed = true
                } else if (bottomRegion.contains(event.x.toInt(), event.y.toInt())) {
                    bottomPressed = true
                } else {
                    idle = true
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A click is decided by where the finger lifts, not where it went down. A cancel
                // only resets the pressed look.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (topRegion.contains(event.x.toInt(), event.y.toInt())) {
                        upDownListener?.onTopClick()
                    } else if (bottomRegion.contains(event.x.toInt(), event.y.toInt())) {
                        upDownListener?.onBottomClick()
                    }
                }
                idle = true
                topPressed = false
                bottomPressed = false
                invalidate()
            }
        }
        return true
    }


    fun setUpDownClickListener(listener: UpDownClickListener) {
        this.upDownListener = listener
    }

    interface UpDownClickListener {
        fun onTopClick()
        fun onBottomClick()
    }
}
