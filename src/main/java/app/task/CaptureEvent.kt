/*
 * Immutable record of a capture event: its type, an untyped subtype and an optional integer
 * parameter.
 */
package app.task

import app.dispatch2.CaptureEventType

data class CaptureEvent(
    val eventType: CaptureEventType,
    val subType: Any,
    val param: Int?
)
