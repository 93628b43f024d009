/*
 * Acts as the first-frame callback of an animation. It builds the frame state with both start-time
 * fields set to this frame's time and advances it once through AnimationLoop.stepAnimation. It
 * then publishes the state in stateRef so AnimationUpdateAction can step it on later frames.
 */
package app.dispatch4

import kotlin.jvm.internal.Ref

/**
 * Frame callback for the first frame: creates the [FrameState], runs one step on it
 * and stores it in [stateRef].
 */
class AnimationStartAction(
    val stateRef: Ref.ObjectRef<FrameState<Any?, AnimationVector>?>,
    val initialValue: Any?,
    val animation: TargetAnimation<Any?, AnimationVector>,
    val initialVelocity: AnimationVector,
    val animationState: AnimationState<Any?, AnimationVector>,
    val scale: Float,
    val onFrame: (FrameState<Any?, AnimationVector>) -> Unit
) : (Long) -> Unit {
    override fun invoke(playTimeNanos: Long) {
        val storageProvider = animation.storageProvider
        val targetValue = animation.targetValue
        // Case 0 of CallbackRouter clears animationState.isRunning when the frame state invokes it
        // as its cancel action.
        val onCancel = CallbackRouter(0, animationState)
        val frameState = FrameState(
            initialValue,
            storageProvider,
            initialVelocity,
            playTimeNanos,
            targetValue,
            playTimeNanos,
            onCancel
        )
        AnimationLoop.stepAnimation(frameState, playTimeNanos, scale, animation, animationState, onFrame)
        stateRef.element = frameState
    }
}
