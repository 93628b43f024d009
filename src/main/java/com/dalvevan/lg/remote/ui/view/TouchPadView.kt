/*
 * A touch surface that reports finger gestures to a single GestureListener: touch-down, relative
 * movement while long-press mode is on, and long presses. It consumes every event and stops its
 * parent from intercepting while a finger is down, so containers that scroll do not take the
 * gesture.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class TouchPadView : AppCompatImageView {

    private var gestureListener: GestureListener? = null
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var longPressed: Boolean = false
    var longPressEnabled: Boolean = false
    private var lastX = 0f
    private var lastY = 0f

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                gestureListener?.onTouchDown()


                // This flag is cleared on lift or by the delayed check, so the check after 1000 ms
                // reports a long press only if the finger is still down.
                if (longPressEnabled) {
                    longPressed = true
                    postDelayed({
                        if (longPressed) {
                            longPressed = false
                            gestureListener?.onLongPress()
                        }
                    }, 1000)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if(longPressEnabled) {
                    // Only whole pixels of each delta are sent and added to lastX/lastY, so the
                    // fraction carries over. With lastX 10 and x 13.7, the view sends 6 and lastX
                    // becomes 13. A delta under one pixel still passes the check and sends 0.
                    val deltaX = event.x - lastX
                    val deltaY = event.y - lastY
                    if (abs(deltaX) > 0 || abs(deltaY) > 0) {
                        gestureListener?.onMove(deltaX.toInt() * 2, deltaY.toInt() * 2)
                    }
                    lastX += deltaX.toInt()
                    lastY += deltaY.toInt()
                } else {
                    lastX = event.x
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                // A lift within 10 px of the down point, before the delayed check has run, also
                // reports a long press. In long-press mode a short tap therefore counts as one.
                val distance = sqrt((downX.toDouble() - event.x).pow(2) + (downY.toDouble() - event.y).pow(2))
                if (distance < 10 && longPressEnabled && longPressed) {
                    gestureListener?.onLongPress()
                }
                longPressed = false
            }
        }
        return true
    }

    fun setOnGestureListener(listener: GestureListener) {
        this.gestureListener = listener
    }

    interface GestureListener {
        fun onLongPress()
        fun onMove(x: Int, y: Int)
        fun onTouchDown()
    }
}
