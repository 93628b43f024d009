/*
 * Emits a press after a delay and records it as the last press, so cancelling the coroutine before
 * the delay ends prevents both the emit and the record.
 */
package app.remote.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.delay

class PressStartContinuation(
    private val interactionSource: MutableInteractionSource,
    private val pressInteraction: PressInteraction.Press,
    private val pressState: Dispatcher
) {
    suspend fun run() {
        delay(DefaultInterpolator.delayMillis)
        interactionSource.emit(pressInteraction)
        pressState.lastPress = pressInteraction
    }
}
