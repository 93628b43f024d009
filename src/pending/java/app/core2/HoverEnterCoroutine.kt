package app.core2

import app.flow.HoverEnter
import app.flow.SharedEventSource

/**
 * Forwards the hover-enter event, suspending for as long as emit does.
 */
suspend fun emitHoverEnter(source: SharedEventSource, type: HoverEnter) {
    source.emit(type)
}
