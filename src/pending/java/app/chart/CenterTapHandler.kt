/*
 * Turns touches on a canvas into a pressed flag and a tap callback for a round centre button.
 * During each press it measures the distance from the canvas centre and may set the shared pressed
 * state. It clears that state once tryAwaitRelease returns. Completed taps go to CenterTapAction
 * along with the two distances and the key handler.
 */
package app.chart

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.remote.control.RemoteKeyHandler
import state.LifecycleEventState

/**
 * centerX and centerY are compared with a distance from the canvas centre, so they act as radii
 * rather than coordinates.
 */
class CenterTapHandler(
    val centerX: Float,
    val centerY: Float,
    val pressed: LifecycleEventState<Boolean>,
    val onTap: RemoteKeyHandler
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = { offset ->
                // The pressed state is shown only for presses within both distances of the centre
                val centerCanvas = Offset(size.width / 2f, size.height / 2f)
                val distance = kotlin.math.hypot(
                    (offset.x - centerCanvas.x).toDouble(),
                    (offset.y - centerCanvas.y).toDouble()
                ).toFloat()
                if (distance <= centerX && distance <= centerY) {
                    // With centerX 40 and centerY 30, a press 35 px from the centre passes the
                    // first test but fails the second, so the effective radius is the smaller
                    // value.
                    pressed.value = true
                }
                tryAwaitRelease()
                pressed.value = false
            },
            onTap = CenterTapAction(this, centerY, centerX, onTap)
        )
    }
}
