/*
 * Mirrors a transition's exit into result: result is false unless both the current and the target
 * state are PostExit, and then the function held in visibleState decides the value.
 */
package app.ads

import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.functions.Function2
import state.LifecycleEventState
import state.MutableState
import state.SnapshotMutableState
import transition.Transition

class AnimatedExitCollector(
    private val animationState: Transition<PrecisionType>,
    private val visibleState: LifecycleEventState<Function2<PrecisionType, PrecisionType, Boolean>>
) {

    suspend fun collect(result: MutableState<Boolean>) {
        // snapshotFlow re-runs this block whenever a snapshot state it reads changes and emits
        // only changed values, so collect suspends until the calling coroutine is cancelled.
        snapshotFlow {
            animationState.transitionState.currentState == PrecisionType.PostExit &&
                (animationState.targetStateHolder as SnapshotMutableState<*>).value == PrecisionType.PostExit
        }.collect { isExiting ->
            result.value = if (isExiting) {
                // Both states are read again here instead of coming from the flow, so the function
                // sees the values current when the emission is handled.
                @Suppress("UNCHECKED_CAST")
                visibleState.value.invoke(
                    animationState.transitionState.currentState,
                    (animationState.targetStateHolder as SnapshotMutableState<PrecisionType>).value
                )
            } else false
        }
    }

}
