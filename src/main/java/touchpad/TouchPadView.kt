/*
 * Turns raw touch events into touchpad gestures for a GestureListener: every press reports onDown,
 * movement reports scaled pixel deltas, and a release near the press point reports a tap. Movement
 * and taps are reported only while touchEnabled is true. From press to release or cancel,
 * ancestors are told not to intercept events, so they cannot take over the gesture.
 */
package touchpad

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui4.Logger2
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class TouchPadView(context: Context) : FrameLayout(context, null, 0) {

    interface GestureListener {
        fun onTap()
        fun onMove(dx: Int, dy: Int)
        fun onDown()
    }

    var gestureListener: GestureListener? = null

    var touchEnabled = false

    var downX = 0f
    var downY = 0f
    var lastX = 0f
    var lastY = 0f
    /**
     * Set true on each press made while touch is enabled, and cleared by a delayed task after
     * LONG_PRESS_DELAY_MS. A tap is reported only while it is still true, so the release must come
     * within that delay.
     */
    var longPressed = false

    fun setOnGestureListener(listener: GestureListener) {
        gestureListener = listener
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Logger2.d(TAG, "onTouchEvent event=$event")
        if (event == null) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                downX = event.x
                downY = event.y
                lastX = downX
                lastY = downY
                gestureListener?.onDown()
                if (touchEnabled) {
                    longPressed = true
                    postDelayed({ longPressed = false }, LONG_PRESS_DELAY_MS) // TaskRunnable case 7 (merged)
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y

                // TOUCH_SLOP is 0, so any non-zero movement counts. toInt truncates, e.g. 3.7px
                // becomes 3 and is sent as 6; lastX advances by the 3 only, so the 0.7 is carried.
                if (touchEnabled && (abs(moveX - lastX) > TOUCH_SLOP || abs(moveY - lastY) > TOUCH_SLOP)) {
                    val deltaX = (moveX - lastX).toInt()
                    val deltaY = (moveY - lastY).toInt()
                    gestureListener?.onMove(deltaX * MOVE_STEP, deltaY * MOVE_STEP)
                }

                // lastX advances even when touch is disabled, so enabling touch in the middle of a
                // drag does not send the distance already covered as one jump.
                lastX += (moveX - lastX).toInt()
                lastY += (moveY - lastY).toInt()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                val upX = event.x.toDouble()
                val upY = event.y.toDouble()
                val distance = sqrt(
                    (downX - upX).pow(2.0) + (downY - upY).pow(2.0)
                )
                Logger2.d(TAG, "distance=$distance")
                // Example: a press at (0,0) and a release at (6,8) give a distance of exactly
                // 10.0, which is not below CLICK_DISTANCE, so there is no tap; a release at (6,7)
                // gives about 9.2 and counts.
                val isClick =
                    distance < CLICK_DISTANCE
                if (isClick && touchEnabled && longPressed) {
                    gestureListener?.onTap()
                }
                return true
            }

            else -> return true
        }
    }

    companion object {
        private const val TAG = "TouchPadView"
        private const val TOUCH_SLOP = 0f
        private const val MOVE_STEP = 2
        private const val CLICK_DISTANCE = 10.0
        private const val LONG_PRESS_DELAY_MS = 1000L
    }
}
