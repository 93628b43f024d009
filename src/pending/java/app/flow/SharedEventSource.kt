package app.flow

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The mutable flow itself is exposed, so holders can also emit through it directly.
 */
interface SharedEventSource {
    val events: MutableSharedFlow<SharedEvent>
    fun tryEmit(event: SharedEvent): Boolean
    suspend fun emit(event: SharedEvent)
}
