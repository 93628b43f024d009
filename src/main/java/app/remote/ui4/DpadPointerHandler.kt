/*
 * Handles touch on a circular d-pad: each press can set a shared pressed flag, and each completed
 * tap goes to DpadTapHandler along with the radii and the controller. tapCheck measures the press
 * from the centre of the input area and sets pressedState only within the radii. It then suspends
 * until the finger lifts or the gesture is cancelled, and clears the flag.
 */
package app.remote.ui4

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.remote.spec.RemoteController
import kotlin.math.hypot

class DpadPointerHandler(
    val centerRadius: Float,
    val outerRadius: Float,
    val pressedState: MutableState<Boolean>,
    val controller: RemoteController,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                tapCheck(
                    scope = this@invoke,
                    pointer = it,
                    centerRadius = centerRadius,
                    outerRadius = outerRadius,
                    pressedState = pressedState
                )
            },
            onTap = DpadTapHandler(
                this,
                outerRadius,
                centerRadius,
                controller
            )
        )
    }

    private suspend fun PressGestureScope.tapCheck(
        scope: PointerInputScope,
        pointer: Offset,
        centerRadius: Float,
        outerRadius: Float,
        pressedState: MutableState<Boolean>
    ) {
        val centerX = scope.size.width / 2f
        val centerY = scope.size.height / 2f

        val offsetX = pointer.x - centerX
        val offsetY = pointer.y - centerY

        val distance = hypot(offsetX, offsetY)

        // The pressed look shows only within both radii, that is, within the smaller one. The
        // centre radius is compared to the plain distance, not its square. In a
        // 200x200 area, a press at (130,100) is distance 30.
        if (distance <= centerRadius && distance <= outerRadius) {
            pressedState.value = true
        }

        // The result of tryAwaitRelease, which tells a release from a cancellation, is ignored, so
        // the flag is cleared in both cases and a cancelled press never leaves the pad looking
        // held.
        tryAwaitRelease()
        pressedState.value = false
    }
}
