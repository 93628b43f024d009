/*
 * Turns raw touches on a FrameLayout into press, move and click calls on one OnGestureListener.
 * Every down reports a press. Moves and clicks are reported only while isLongPress is set: moves
 * come as doubled whole-pixel steps, and a click needs a release within 10 px of the press while
 * longPressTriggered still holds. From down until up or cancel, the parent may not intercept the
 * events.
 */
package app.ui

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui4.Logger2
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 自定义触摸板View，支持按下、滑动、点击等手势
 */
class TouchPadView(
    context: Context
) : FrameLayout(context, null, 0) {

    // 手势监听接口
    interface OnGestureListener {
        // 按下动作
        fun onPress()
        // 滑动动作
        fun onMove(dx: Int, dy: Int)
        // 点击动作
        fun onClick()
    }

    /**
     * Only one listener is kept, and each call to the setter replaces the last one; while it is
     * null, no callbacks run.
     */
    private var gestureListener: OnGestureListener? = null

    fun setOnGestureListener(listener: OnGestureListener) {
        gestureListener = listener
    }

    // 手势状态变量
    var isLongPress = false
    /**
     * It is public, so outside code can change it too; each press sets it while isLongPress holds,
     * and a callback posted for 1000 ms later clears it.
     */
    var longPressTriggered = false
    /**
     * The down point is used only for the click distance, and the last point only for move deltas.
     */
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Logger2.logDebug(TAG, "onTouchEvent event=$event")
        if (event == null) return true


        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                // 触发按下回调
                gestureListener?.onPress()

                // Click and move callbacks need isLongPress; a click also needs
                // longPressTriggered, which is set here and cleared a second later.
                if (isLongPress) {
                    // 开始检测长按
                    longPressTriggered = true
                    postDelayed(
                        { longPressTriggered = false },
                        1000
                    )
                }
                // Consuming ACTION_DOWN is what lets this view receive the move and up events that
                // follow.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isLongPress) {
                    // 有任何移动即触发滑动回调
                    if (abs(event.x - lastX) > 0f || abs(event.y - lastY) > 0) {
                        // Example: a move of 3.7 px to the right reports dx 6, and a move of under
                        // one pixel still calls onMove with 0 on that axis.
                        gestureListener?.onMove((event.x - lastX).toInt() * 2, (event.y - lastY).toInt() * 2)
                    }
                }
                // The last point advances even when no move is reported, but only by whole
                // pixels, so the fraction a move leaves is carried into the next one.
                lastX += (event.x - lastX).toInt()
                lastY += (event.y - lastY).toInt()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                // 松开时与按下点的距离很小，则触发点击
                val distance = sqrt(
                    (downX.toDouble() - event.x).pow(2.0) +
                            (downY.toDouble() - event.y).pow(2.0)
                )
                Logger2.logDebug(TAG, "distance=$distance")

                // Example: a release 6 px right and 8 px down from the press gives a distance of
                // exactly 10, which is not under 10, so no click is reported.
                if (distance < 10 && isLongPress && longPressTriggered) {
                    gestureListener?.onClick()
                }
            }
        }
        return true
    }

    companion object {
        private const val TAG = "TouchPadView"
    }
}
