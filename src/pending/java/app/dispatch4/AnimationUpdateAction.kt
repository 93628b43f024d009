/*
 * Serves as the callback for each frame after the first, advancing the shared frame state with the
 * same scale, animation and state objects.
 */
package app.dispatch4

import kotlin.jvm.internal.Ref

/**
 * Frame callback for the following frames: steps the [FrameState] stored in [stateRef].
 */
class AnimationUpdateAction(
    val stateRef: Ref.ObjectRef<FrameState<Any?, AnimationVector>?>,
    val scale: Float,
    val animation: TargetAnimation<Any?, AnimationVector>,
    val animationState: AnimationState<Any?, AnimationVector>,
    val onFrame: (FrameState<Any?, AnimationVector>) -> Unit
) : (Long) -> Unit {
    override fun invoke(playTimeNanos: Long) {
        // AnimationStartAction must have run first; an empty stateRef throws here.
        AnimationLoop.stepAnimation(
            stateRef.element!!, playTimeNanos, scale, animation, animationState, onFrame
        )
    }
}
