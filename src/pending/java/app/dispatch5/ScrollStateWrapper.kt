/*
 * Wraps a ScrollableState so that it reports scroll limits computed from a ScrollState, while
 * forwarding delta dispatch, scroll progress and scroll calls to the delegate unchanged.
 */
package app.dispatch5

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import app.callback.ActionDispatcher

/**
 * [ScrollableState] that delegates scrolling to [delegate] and derives whether it can
 * scroll forward or backward from a [ScrollState].
 */
class ScrollStateWrapper(
    val delegate: ScrollableState,
    state: ScrollState
) : ScrollableState {

    /**
     * Both flags go through derivedStateOf, so they are recomputed only when the state they read
     * changes, and readers are told only when the Boolean result changes.
     */
    val canScrollForwardState: State<Boolean> = derivedStateOf(ScrollForwardLambda(0, state))
    val canScrollBackwardState: State<Boolean> = derivedStateOf(ActionDispatcher(2, state))

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value
    override val canScrollForward: Boolean
        get() = canScrollForwardState.value

    override fun dispatchRawDelta(delta: Float): Float =
        delegate.dispatchRawDelta(delta)

    override val isScrollInProgress: Boolean
        get() = delegate.isScrollInProgress

    override suspend fun scroll(mutatePriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        delegate.scroll(mutatePriority, block)
    }
}
