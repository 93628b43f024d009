/*
 * Emits Interaction events into a shared flow with no replay and 16 extra buffer slots; once full,
 * the oldest buffered event is dropped, so emitting never suspends for space.
 */
package app.flow

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventFlow : SharedEventSource {
    override val events = MutableSharedFlow<Interaction>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun tryEmit(event: Interaction): Boolean {
        return events.tryEmit(event)
    }

    override suspend fun emit(event: Interaction) {
        events.emit(event)
    }
}
