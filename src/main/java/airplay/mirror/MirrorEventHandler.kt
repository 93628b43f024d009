package airplay.mirror

import android.app.Activity
import app.dispatch2.CaptureEvent
import app.dispatch2.CaptureState
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.airplay_mirror_sender.CaptureEventForwarder
import com.dalvevan.webmirror.MirrorStatus
import kotlin.NoWhenBranchMatchedException
import kotlin.Function0

internal class MirrorEventHandler(
    private val listener: CaptureEventForwarder,
    private val callback: CaptureEvent,
    private val deviceId: String,
) : Function0<Unit> {
    override fun invoke() {
        val forwarder = this.listener
        // Events are dropped when this forwarder is no longer the registered capture listener
        // (identity check) or the session is not ready.
        if ((AirPlayController.captureListener !== forwarder) ||
            !AirPlayController.session.isReady
        ) {
            return
        }
        callback.let { captureEvent ->
            // Branches follow the declaration order of the event type
            when (captureEvent.type.ordinal) {
                0 -> {
                    val state = captureEvent.data
                    when {
                        state == CaptureState.CAPTURING -> {
                            if (forwarder.active) {
                                val currentStatus = AirPlayController.mirrorStatus
                                // Notifies only when the status changes, so repeated CAPTURING
                                // events do not resend MIRRORING.
                                if (currentStatus != MirrorStatus.MIRRORING) {
                                    AirPlayController.notifyMirrorStatus(
                                        deviceId,
                                        MirrorStatus.MIRRORING
                                    )
                                }
                            }
                        }
                        state == CaptureState.IDLE -> {
                            AirPlayController.stopMirror()
                        }
                    }
                }
                1 -> {
                    AirPlayController.stopMirror()
                }
                2 -> {
                    if (captureEvent.data == "EVENT_MEDIA_PROJECTION_PERMISSION") {
                        // Only the granted consent (RESULT_OK) sets active; the prompt and a refusal
                        // clear it, which gates the MIRRORING notice above.
                        forwarder.active = captureEvent.param == Activity.RESULT_OK
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
