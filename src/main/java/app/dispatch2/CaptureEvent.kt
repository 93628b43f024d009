package app.dispatch2

/** What CaptureManager tells its listeners: STATUS carries a CaptureState, CUSTOM an event name with its value. */
data class CaptureEvent(val type: CaptureEventType, val data: Any?, val param: Int?)

enum class CaptureEventType { STATUS, ERROR, CUSTOM }

fun interface MirrorEventListener {
    fun onCaptureEvent(event: CaptureEvent)
}
