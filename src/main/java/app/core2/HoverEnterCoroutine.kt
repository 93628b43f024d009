/*
 * Suspends while emitting a hover-enter interaction into the given shared event source.
 */
package app.core2

import androidx.compose.foundation.interaction.HoverInteraction
import app.flow.SharedEventSource

suspend fun emitHoverEnter(source: SharedEventSource, type: HoverInteraction.Enter) {
    source.emit(type)
}
