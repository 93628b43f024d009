/*
 * Callback contract through which each capture event reaches a single receiver.
 */
package app.task

interface CaptureEventListener {
    fun onCaptureEvent(event: CaptureEvent)
}
