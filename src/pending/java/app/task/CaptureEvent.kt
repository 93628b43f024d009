package app.task

/**
 * Data class, so equality and hashing cover all three fields, including subType.
 */
data class CaptureEvent(
    val eventType: CaptureEventType,
    val subType: Any,
    val param: Int?
)
