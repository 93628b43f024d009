/*
 * Suspends while emitting a hover-exit interaction into the given shared event source.
 */
package app.core2

import androidx.compose.foundation.interaction.HoverInteraction
import app.flow.SharedEventSource

suspend fun emitHoverExit(source: SharedEventSource, type: HoverInteraction.Exit) {
    source.emit(type)
}
