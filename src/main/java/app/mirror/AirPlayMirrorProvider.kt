/*
 * Connects the MirrorProvider contract to the AirPlay controller. start takes the raw device from
 * the request, records its id, registers the status listener and starts mirroring with audio and
 * notification settings. stop reverses this. The status listener drops any callback whose uuid
 * differs from the recorded id and turns the rest into onStart, onStop or onError on whichever
 * listener is set at that moment.
 */
package app.mirror

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import airplay.mirror.AirplayMirrorParams
import airplay.search.AppleDevice as TaldaZoDevice
import com.dalvevan.webmirror.MirrorStatus as AirPlayStatus
import common.AppGlobals
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.lg.remote.R
import app.ui4.Logger2

internal object AirPlayMirrorProvider : MirrorProvider {

    var listener: MirrorListener? = null
    /**
     * Id of the device started last. Every status callback is compared against it, and after stop
     * the null value makes every callback fail the comparison.
     */
    private var connectedUuid: String? = null

    private val statusListener = object : AirPlayController.StatusListener {
        override fun onMirrorStarting(uuid: String) {
            // All four callbacks share this guard, so events for any other device id are ignored.
            if (uuid != connectedUuid) return
            // DeviceAnalytics.ensureCurrentDevice(event = "connect_success"): the launch analytics wait in src/pending/java
        }

        override fun onMirrorStatusChanged(uuid: String, status: AirPlayStatus) {
            if (uuid != connectedUuid) return
            // Only MIRRORING raises onStart; intermediate states and DISCONNECTED are ignored, so
            // onStart fires once per session.
            when (status) {
                AirPlayStatus.DISCONNECTED, AirPlayStatus.CONNECTING, AirPlayStatus.RECEIVER_READY,
                AirPlayStatus.CAPTURE_READY -> Unit
                AirPlayStatus.MIRRORING -> listener?.onStart()
            }
        }

        override fun onMirrorStopped(uuid: String) {
            if (uuid != connectedUuid) return
            listener?.onStop()
        }

        override fun onError(uuid: String, msg: String) {
            if (uuid != connectedUuid) return
            Logger2.error(TAG, "onError uuid=$uuid msg=$msg")
            // The controller's message only reaches the log; the listener is given a null
            // argument.
            listener?.onError(null)
        }
    }

    override fun isMirroring(): Boolean = AirPlayController.isMirroring()

    override fun start(request: MirrorStartContext): MirrorStartResult {
        val activity = request.activity
        // Any other device type yields Failed with the localized message before the id is recorded
        // or the listener added.
        val device = request.device.universalDevice.rawDevice as? TaldaZoDevice
            ?: return MirrorStartResult.Failed(activity.getString(R.string.mirror_failed))
        // DeviceAnalytics.ensureCurrentDevice(event = "provider_start") (pending)

        connectedUuid = device.id
        // The id is recorded before this point, so callbacks raised while startMirror runs already
        // pass the uuid guard.
        AirPlayController.addStatusListener(statusListener)
        val config = buildMirrorNotificationConfig(activity, device.alac)
        // Started is returned right after this call; whether mirroring actually begins is reported
        // later through the status listener.
        AirPlayController.startMirror(activity, config, device.id)

        Logger2.info(
            TAG,
            "start " + "id=" + device.id + " ip=" + request.device.ip + " port=" + device.port + " alac=" + device.alac
        )
        return MirrorStartResult.Started
    }

    override fun stop() {
        // The listener is removed and the id cleared before stopMirror, so any callback that
        // stopMirror triggers fails the guard and does not raise onStop.
        AirPlayController.removeStatusListener(statusListener)
        connectedUuid = null
        AirPlayController.stopMirror()
    }

    /**
     * Un-merged from app.focus.util.MirrorFocusHelper (a minifier-merged class of Compose focus
     * internals), as its createMirrorParams case builds the other transports' parameters: the
     * audio toggle, ALAC audio when the TV takes it, and the notification that opens the app.
     */
    private fun buildMirrorNotificationConfig(activity: FragmentActivity, alac: Boolean): AirplayMirrorParams {
        // Audio is on unless the preference has been set to false.
        val mirrorAudio = AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true)
        val title = activity.getString(R.string.mirroring_title)
        val content = activity.getString(R.string.string_click_to_open)
        // The target is the runtime class of the calling activity, so tapping the notification
        // opens that same activity class.
        val intents = arrayListOf(Intent(activity, activity.javaClass))
        return AirplayMirrorParams(enableAudio = mirrorAudio, useAlacAudio = alac, notificationTitle = title,
            notificationContent = content, notificationClickTargets = intents)
    }

    private const val TAG = "AirplayMirrorProvider"
}
