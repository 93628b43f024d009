package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventFlow : SharedEventSource {
    /**
     * No replay, so late collectors miss earlier events; past 16 buffered events the oldest is
     * dropped instead of suspending.
     */
    override val events = MutableSharedFlow<SharedEvent>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Returns true here, because overflow drops the oldest event rather than failing.
     */
    override fun tryEmit(event: SharedEvent): Boolean {
        return events.tryEmit(event)
    }

    override suspend fun emit(event: SharedEvent) {
        events.emit(event)
    }
}
