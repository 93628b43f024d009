package app.ui.neumorphic

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Tap routing for the rocker.
 *
 * Each gesture's first down is consumed. A down on the top half (above the centred band of
 * height [side]) runs [onClick] on release, one on the bottom half runs [label]; a down inside
 * the band triggers nothing. While a half is held it is exposed through [scope].
 */
class RockerPointerHandler(
    val side: Float,
    val onClick: () -> Unit,
    val label: () -> Unit,
    val scope: MutableState<RockerPart?>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // Downs already consumed elsewhere still start a gesture here.
            val down = awaitFirstDown(requireUnconsumed = false)
            down.consume()
            val height = size.height.toFloat()
            // With height 300 and side 100, the margin is 100: y below 100 is Top, above 200 is
            // Bottom. If side exceeds height, the margin goes negative and no half can match.
            val margin = (height - side) / 2f
            val pressed = when {
                down.position.y < margin -> RockerPart.Top
                down.position.y > height - margin -> RockerPart.Bottom
                else -> null
            } ?: return@awaitEachGesture
            scope.value = pressed
            try {
                val up = waitForUpOrCancellation(PointerEventPass.Main)
                // A null up means the gesture was cancelled, so no action runs.
                if (up != null) {
                    when (pressed) {
                        RockerPart.Top -> onClick()
                        RockerPart.Bottom -> label()
                    }
                }
            } finally {
                // Cleared even on cancellation, so a held half never stays stuck.
                scope.value = null
            }
        }
    }
}
