package app.dispatch4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import runtime.frameClock

/**
 * Frame loop of a running transition: requests a frame from the frame clock
 * for as long as the scope is active.
 */
fun TransitionAnimateContinuation(transition: Transition<Any?>): suspend CoroutineScope.() -> Unit = {
    // Taken once from the scope's context before the first frame
    val durationScale = coroutineContext.durationScale

    while (isActive) {
        // The frame callback receives the scale read before the loop. The loop checks for
        // cancellation only between frames.
        kotlin.coroutines.coroutineContext.frameClock.withFrameNanos(TransitionFrameCallback(transition, durationScale))
    }
}
