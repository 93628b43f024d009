/*
 * Keeps an integer that add() raises by a given amount, exposed as a StateFlow whose value is the
 * single replayed latest emission.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

internal class CounterStateFlow(initialValue: Int) : SharedFlowImpl<Int>(
    1,
    Int.MAX_VALUE,
    BufferOverflow.DROP_OLDEST
), StateFlow<Int> {
    /**
     * Synchronized with the value getter, so another add cannot slip between reading the current
     * total and emitting the new sum.
     */
    @Synchronized fun add(value: Int) {
        tryEmit(this.value + value)
    }

    override val value: Int
        @Synchronized get() = replayCache[0]

    init {
        tryEmit(initialValue)
    }
}
