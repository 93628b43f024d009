package app.mirror

import airplay.mirror.AirPlayStatus
import app.analytics.DeviceAnalytics
import app.focus.util.MirrorFocusHelper
import taldazo.TaldaZoDevice
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.lg.remote.R
import app.ui4.Logger2

/**
 * Only callbacks whose uuid matches connectedUuid are forwarded, so events from another or earlier
 * session never reach listener.
 */
internal object AirPlayMirrorProvider : MirrorProvider {

    var listener: MirrorListener? = null
    private var connectedUuid: String? = null

    private val statusListener = object : AirPlayController.StatusListener {
        override fun onMirrorStarting(uuid: String) {
            if (uuid != connectedUuid) return
            DeviceAnalytics.ensureCurrentDevice(event = "connect_success")
        }

        override fun onMirrorStatusChanged(uuid: String, status: AirPlayStatus) {
            if (uuid != connectedUuid) return
            // Only CONNECTED raises onStart; intermediate states and STOPPING are ignored, so
            // onStart fires once per session.
            when (status) {
                AirPlayStatus.IDLE, AirPlayStatus.CONNECTING, AirPlayStatus.HANDSHAKE,
                AirPlayStatus.STOPPING -> Unit
                AirPlayStatus.CONNECTED -> listener?.onStart()
            }
        }

        override fun onMirrorStopped(uuid: String) {
            if (uuid != connectedUuid) return
            listener?.onStop()
        }

        override fun onError(uuid: String, msg: String) {
            if (uuid != connectedUuid) return
            Logger2.error(TAG, "onError uuid=$uuid msg=$msg")
            listener?.onError(null)
        }
    }

    override fun isMirroring(): Boolean = AirPlayController.isMirroring

    override fun start(request: MirrorStartContext): MirrorStartResult {
        val activity = request.activity
        val device = request.device.universalDevice.rawDevice as? TaldaZoDevice
            ?: return MirrorStartResult.Failed(activity.getString(R.string.mirror_failed))
        DeviceAnalytics.ensureCurrentDevice(event = "provider_start")

        // connectedUuid is set before the listener is added and startMirror runs, so early
        // callbacks pass the uuid filter.
        connectedUuid = device.id
        AirPlayController.addStatusListener(statusListener)
        val config = MirrorFocusHelper.buildMirrorNotificationConfig(activity, device.alac)
        AirPlayController.startMirror(activity, config, device.id)

        Logger2.info(
            TAG,
            "start " + "id=" + device.id + " ip=" + request.device.ip + " port=" + device.port + " alac=" + device.alac
        )
        return MirrorStartResult.Started
    }

    override fun stop() {
        // The listener is removed and the uuid cleared before stopMirror, so stop callbacks
        // delivered after this point are dropped.
        AirPlayController.removeStatusListener(statusListener)
        connectedUuid = null
        AirPlayController.stopMirror()
    }

    private const val TAG = "AirplayMirrorProvider"
}
