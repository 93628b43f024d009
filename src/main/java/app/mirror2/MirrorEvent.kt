/*
 * Holds one mirror event: its type, an untyped subtype and optional text.
 */
package app.mirror2

import app.m3u8.mirror.M3u8MirrorEventType as EventType

public data class MirrorEvent(
    val eventType: EventType,
    val subType: Any?,
    val param: String?
)
