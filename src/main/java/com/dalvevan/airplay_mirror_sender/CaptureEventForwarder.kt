package com.dalvevan.airplay_mirror_sender

import app.dispatch2.CaptureEvent
import app.dispatch2.MirrorEventListener

import com.dalvevan.webmirror.MirrorStatus

/** Forwards capture events of one mirror session to the main thread. */
class CaptureEventForwarder(val deviceId: String) : MirrorEventListener {
    /**
     * Touched only inside enqueued actions, so it stays on the main thread.
     */
    var started = false

    override fun onCaptureEvent(captureEventType: CaptureEvent) {
        AirPlayController.enqueue {
            // Only the first capture event of this session reports MIRRORING.
            if (!started) {
                started = true
                AirPlayController.notifyMirrorStatus(deviceId, MirrorStatus.MIRRORING)
            }
        }
    }
}
