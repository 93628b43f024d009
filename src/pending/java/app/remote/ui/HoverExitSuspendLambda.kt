package app.remote.ui

import interaction.InteractionSource
import interaction.HoverExit

class HoverExitSuspendLambda(
    val interactionSource: InteractionSource,
    val exit: HoverExit,
) {
    /**
     * Suspends while emit runs, so call it from a coroutine.
     */
    suspend fun invokeSuspend() {
        interactionSource.emit(exit)
    }
}
