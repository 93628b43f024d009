/*
 * Turns each touch gesture on a rocker into a top or bottom press. The y position of the first
 * down picks the part, pressState holds that part while the finger stays down, and the matching
 * callback runs only if the gesture ends in an up rather than a cancel. pressState goes back to
 * null in a finally block.
 */
package app.ui.neumorphic

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class NeumorphicRockerHandler(
    val centerHeight: Float,
    val onTopPress: () -> Unit,
    val onBottomPress: () -> Unit,
    val pressState: MutableState<RockerPart?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = awaitEachGesture {
        val pointerInputChange = awaitFirstDown(requireUnconsumed = false)
        pointerInputChange.consume()

        val height = size.height.toFloat()
        val y = pointerInputChange.position.y

        // Presses in the middle band of height centerHeight are ignored
        val areaBorder = (height - centerHeight) / 2

        // Example: height 100 and centerHeight 20 give areaBorder 40, so y below 40 is Top and y
        // above 60 is Bottom. A y from 40 to 60 ends the gesture without touching pressState.
        val area = when {
            y < areaBorder -> RockerPart.Top
            y > (height - areaBorder) -> RockerPart.Bottom
            else -> null
        } ?: return@awaitEachGesture

        pressState.value = area

        try {
            if (waitForUpOrCancellation(PointerEventPass.Main) != null) {
                when (area) {
                    RockerPart.Top -> onTopPress()
                    RockerPart.Bottom -> onBottomPress()
                }
            }
        } finally {
            pressState.value = null
        }
    }
}
