package com.dalvevan.airplay_mirror_sender

import app.dispatch2.CaptureEvent
import app.dispatch2.MirrorEventListener

import airplay.mirror.MirrorEventHandler

/** Forwards capture events of one mirror session to the main thread. */
class CaptureEventForwarder(val deviceId: String) : MirrorEventListener {
    /**
     * Touched only inside enqueued actions, so it stays on the main thread.
     */
    var started = false

    /**
     * Set by MirrorEventHandler from the capture consent's result (granted or not); MIRRORING is
     * reported only while it is set.
     */
    var active = false

    override fun onCaptureEvent(captureEventType: CaptureEvent) {
        // The event's rule is the first commit's MirrorEventHandler, run on the main thread.
        AirPlayController.enqueue(MirrorEventHandler(this, captureEventType, deviceId))
    }
}
