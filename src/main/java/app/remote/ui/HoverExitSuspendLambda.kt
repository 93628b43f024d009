/*
 * Holds one hover-exit interaction and its source, and invokeSuspend emits that stored exit into
 * the source, suspending until emit returns.
 */
package app.remote.ui

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource

class HoverExitSuspendLambda(
    val interactionSource: MutableInteractionSource,
    val exit: HoverInteraction.Exit,
) {
    suspend fun invokeSuspend() {
        interactionSource.emit(exit)
    }
}
