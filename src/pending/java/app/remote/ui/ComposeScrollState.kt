/*
 * Holds a scroll position as an index plus an offset in Compose snapshot state and exposes it as a
 * ScrollableState. Scrolling, raw deltas and the in-progress flag are delegated to an inner
 * ScrollableState, which is built from a delta lambda that receives this object. The two
 * can-scroll flags are derived states computed from this object, so readers recompose when the
 * ints they depend on change. The companion saver pairs a saver with a mapper for saving and
 * restoring.
 */
package app.remote.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import app.dispatch4.StorageProvider
import app.dispatch4.ValueMapper
import app.interaction.InteractionTracker

class ComposeScrollState(initialIndex: Int) : ScrollableState {
    val indexState = mutableIntStateOf(initialIndex)
    val offsetState = mutableIntStateOf(0)
    val mutatorMutex = InteractionTracker()
    /**
     * Starts at Int.MAX_VALUE, and value reports it as is until something lowers it.
     */
    val maxOffsetState = mutableIntStateOf(Int.MAX_VALUE)

    val scrollableState =
        ScrollableState(ScrollDeltaLambda(0, this))

    val canScrollForwardState =
        derivedStateOf(DispatchLambda(2, this))

    val canScrollBackwardState =
        derivedStateOf(ActionRunner(2, this))

    var pendingDelta = 0f

    companion object {
        val stateSaver = StorageProvider(
            ValueSaver(0),
            ValueMapper(2),
        )
    }

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) = scrollableState.scroll(scrollPriority, block)

    override fun dispatchRawDelta(delta: Float): Float =
        scrollableState.dispatchRawDelta(delta)

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override val canScrollBackward
        get() = canScrollBackwardState.value

    override val canScrollForward
        get() = canScrollForwardState.value

    val value
        get() = maxOffsetState.intValue
}
