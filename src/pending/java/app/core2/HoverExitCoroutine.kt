package app.core2

import app.flow.HoverExit
import app.flow.SharedEventSource

/**
 * Forwards the hover-exit event, suspending for as long as emit does.
 */
suspend fun emitHoverExit(source: SharedEventSource, type: HoverExit) {
    source.emit(type)
}
