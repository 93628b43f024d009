package app.remote.ui

import interaction.InteractionSource
import interaction.HoverEnter

class HoverEnterSuspendLambda(
    val interactionSource: InteractionSource,
    val enter: HoverEnter,
) {
    /**
     * Suspends while emit runs, so call it from a coroutine.
     */
    suspend fun invokeSuspend() {
        interactionSource.emit(enter)
    }
}
