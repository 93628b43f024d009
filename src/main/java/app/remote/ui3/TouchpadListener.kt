/*
 * Turns touch pad gestures into remote keys, sent through the handler that TouchpadState's
 * dispatcher returns. A click gives ENTER with haptic feedback. A move sends one arrow key, once
 * per press in repeat mode and otherwise at most once per 150 ms.
 */
package app.remote.ui3

import app.input.RemoteKey
import app.ui.TouchPadView

class TouchpadListener(
    val state: TouchpadState,
    val view: TouchPadView,
) : TouchPadView.OnGestureListener {

    override fun onClick() {
        view.performHapticFeedback(1)
        state.actionDispatcher.invoke().onTouchpadPressed(RemoteKey.ENTER)
    }

    override fun onPress() {
        // Re-arms the single send used in repeat mode.
        state.keySent = false
        val friendlyName = state.actionDispatcher.invoke().featureToggle.invoke("touchpad")
        view.isLongPress = friendlyName
    }

    override fun onMove(dx: Int, dy: Int) {
        // The larger axis wins once it is beyond 8, and ties go to the vertical axis: dx=20, dy=5
        // gives RIGHT; dx=dy=20 gives DOWN; dx=dy=8 gives null.
        val direction =
            if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > 8) {
                if (dx > 0) RemoteKey.RIGHT else RemoteKey.LEFT
            } else if (Math.abs(dy) <= 8) {
                null
            } else if (dy > 0) {
                RemoteKey.DOWN
            } else {
                RemoteKey.UP
            }

        if (direction != null) {
            val handler = state.actionDispatcher.invoke()

            if (state.repeatEnabled) {
                if (!state.keySent) {
                    state.keySent = true
                    handler.onTouchpadPressed(direction)
                }
            } else {
                val throttle = state.moveThrottle
                val now = System.currentTimeMillis()
                if (now - throttle.lastMoveMillis >= 150L) {
                    throttle.lastMoveMillis = now
                    handler.onTouchpadPressed(direction)
                }
            }
        }
    }
}
