package app.functions

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import runtime.FrameClocks

class TransitionAnimateContinuation(val model: Transition<Any?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scale is read once before the loop, so every frame of this run uses the same value.
        val durationScale = AnimationTiming.durationScale(scope.coroutineContext)
        // Feeds one frame callback per frame for as long as the scope is alive
        while (scope.isActive) {
            // withFrameNanos suspends until the next frame, so cancelling the scope ends the loop.
            FrameClocks.frameClockOf(coroutineContext).withFrameNanos(TransitionFrameCallback(model, durationScale))
        }
    }
}
