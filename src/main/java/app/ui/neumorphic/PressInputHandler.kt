/*
 * Handles each gesture in turn. A down sets the pressed state, a release that is not cancelled
 * clicks, and the pressed state is cleared however the gesture ends.
 */
package app.ui.neumorphic

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Reports the pressed state for each gesture and clicks only when the
 * pointer is released without cancellation.
 */
internal class PressInputHandler(
    val onClick: () -> Unit,
    val onPressChange: (Boolean) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = awaitEachGesture {
        // Setting requireUnconsumed to false lets a down already consumed elsewhere still start a
        // press.
        val down = awaitFirstDown(requireUnconsumed = false)
        down.consume()
        onPressChange(true)
        try {
            val completed = waitForUpOrCancellation(PointerEventPass.Main)
            if (completed != null) {
                onClick()
            }
        } finally {
            // This sits in finally, so the pressed state also clears when the gesture is
            // cancelled.
            onPressChange(false)
        }
    }
}
