package app.mirror2

/**
 * Data class, so equality, hashCode and copy() cover all three fields.
 */
public data class MirrorEvent(
    val eventType: EventType,
    val subType: Any?,
    val param: String?
)
