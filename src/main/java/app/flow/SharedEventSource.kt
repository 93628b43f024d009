/*
 * Declares a source exposing a mutable Interaction flow plus non-suspending and suspending emit
 * methods.
 */
package app.flow

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.MutableSharedFlow

interface SharedEventSource {
    val events: MutableSharedFlow<Interaction>
    fun tryEmit(event: Interaction): Boolean
    suspend fun emit(event: Interaction)
}
