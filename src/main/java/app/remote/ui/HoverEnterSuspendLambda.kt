/*
 * Holds one hover-enter interaction and its source, and invokeSuspend emits that interaction into
 * the source, suspending until emit returns.
 */
package app.remote.ui

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource

class HoverEnterSuspendLambda(
    val interactionSource: MutableInteractionSource,
    val enter: HoverInteraction.Enter,
) {
    suspend fun invokeSuspend() {
        interactionSource.emit(enter)
    }
}
