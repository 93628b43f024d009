/*
 * Turns touchpad gestures into remote key presses, sent through the controller that
 * KeyNavigationState supplies. A tap gives haptic feedback and sends ENTER. onDown starts each
 * gesture: it resets the per-gesture flag and sets the view's touch handling from the "touchpad"
 * feature toggle. onMove maps a drag to one arrow key, limited per gesture or by time depending on
 * touchpadEnabled.
 */
package app.remote.ui

import android.view.HapticFeedbackConstants
import app.input.RemoteKey
import touchpad.TouchPadView

/**
 * Gesture listener for the D-Pad touchpad.
 */
internal class DPadListener(
    private val state: KeyNavigationState,
    private val view: TouchPadView
) : TouchPadView.GestureListener {

    override fun onTap() {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        state.actionsState.invoke().sendKey(RemoteKey.ENTER)
    }

    /**
     * Runs at gesture start, so clearing moveConsumed lets the next qualifying move send a key
     * again.
     */
    override fun onDown() {
        state.moveConsumed = false
        val hasTouchpad = state.actionsState.invoke().featureToggle.invoke("touchpad")
        view.touchEnabled = hasTouchpad
    }

    override fun onMove(dx: Int, dy: Int) {
        // The horizontal axis wins only when it is strictly larger and over 8; otherwise vertical
        // is used if over 8. For example, dx=10, dy=-12 gives UP, and a tie at dx=dy=10 gives
        // DOWN.
        val dir = when {
            Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > 8 ->
                if (dx > 0) RemoteKey.RIGHT else RemoteKey.LEFT
            Math.abs(dy) > 8 ->
                if (dy > 0) RemoteKey.DOWN else RemoteKey.UP
            else -> null
        }
        dir?.let {
            val actions = state.actionsState.invoke()
            if (state.touchpadEnabled) {
                // Coalesce rapid fast-swipe moves into a single key per gesture.
                if (!state.moveConsumed) {
                    state.moveConsumed = true
                    actions.sendKey(it)
                }
            } else {
                // Send at most one key every 150 ms.
                val throttle = state.throttle
                // lastMoveTime starts at 0, so the first move always passes the 150 ms check.
                val now = System.currentTimeMillis()
                if (now - throttle.lastMoveTime >= 150L) {
                    throttle.lastMoveTime = now
                    actions.sendKey(it)
                }
            }
        }
    }
}
