/*
 * Mirrors the phone's screen to a TV through WebMirrorManager and has the TV open the stream in
 * its browser. start checks the WebRTC engine, starts the HTTP server, stores the target device
 * and a URL built from the phone's IP and the server port, registers the event listener and starts
 * the capture. Once capture is ready, the listener opens the TV's browser at that URL. Status and
 * error events go to the callback. stop sends EXIT, clears the stored state and removes the
 * listener.
 */
package app.mirror

import device.model.DeviceItem
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import common.AppGlobals
import com.dalvevan.webmirror.WebMirrorParams
import app.tasks.ConnectionManager
import app.ui4.Logger2
import com.dalvevan.lg.remote.R
import com.dalvevan.webmirror.MirrorEvent
import com.dalvevan.webmirror.MirrorEventType
import com.dalvevan.webmirror.MirrorStatus
import com.dalvevan.webmirror.WebMirrorManager
import remote.common.utils.DeviceUtils

object WebOsMirrorProvider : MirrorProvider {

    private const val TAG = "WebOsMirrorProvider"

    /**
     * Set by start. A failed start, stop or a DISCONNECTED status clears it, and after that
     * CAPTURE_READY launches nothing.
     */
    private var mirrorUrl: String? = null
    /**
     * Kept through DISCONNECTED, so a later stop still sends EXIT to the device.
     */
    private var device: DeviceItem? = null
    var callback: MirrorListener? = null

    /** The same listener under the name the older mirror.WebMirrorProvider callers set. */
    var listener: MirrorListener?
        get() = callback
        set(value) {
            callback = value
        }

    /**
     * Un-merged from MirrorFocusHelper.createWebMirrorParams (a minifier-merged class of Compose
     * focus internals). The notification opens the activity that started mirroring.
     */
    private fun createWebMirrorParams(activity: FragmentActivity): WebMirrorParams {
        // Mirroring audio is on unless the stored preference says otherwise.
        val mirrorAudio = AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true)
        val title = activity.getString(R.string.mirroring_title)
        val content = activity.getString(R.string.string_click_to_open)
        val intents = arrayListOf(Intent(activity, activity.javaClass))
        return WebMirrorParams(
            true, 1920, 1080, 60, mirrorAudio,
            R.drawable.icon_notification_remote, title, content, intents
        )
    }

    private val eventListener = WebMirrorManager.MirrorEventListener { event ->
        when (event.eventType) {
            MirrorEventType.STATUS -> {
                when (event.subType) {
                    MirrorStatus.CAPTURE_READY -> {
                        // Both values come from start; if either is null, the event is ignored.
                        val url = mirrorUrl ?: return@MirrorEventListener
                        val targetDevice = device ?: return@MirrorEventListener
                        Logger2.log(TAG, "launchBrowser after capture ready url=$url device=${targetDevice.name}")
                        MirrorDeviceLauncher.launchBrowser(targetDevice, url)
                    }

                    MirrorStatus.MIRRORING -> callback?.onStart()
                    MirrorStatus.DISCONNECTED -> {
                        mirrorUrl = null
                        callback?.onStop()
                    }
                }
            }

            // Errors are only reported; the URL, device and listener stay as they are.
            MirrorEventType.ERROR -> callback?.onError(null)
            MirrorEventType.CUSTOM -> Unit
        }
    }

    override fun start(request: MirrorStartContext): MirrorStartResult {
        val fragment = request.activity
        val targetDevice = request.device

        // Checked first, so a failed check starts no server and stores no state.
        val engineReady = WebMirrorManager.ensureEngineReady()
        if (!engineReady) {
            Logger2.logError(TAG, "start blocked: WebRTC engine not ready", null)
            return MirrorStartResult.Failed(fragment.getString(R.string.mirror_failed))
        }
        WebMirrorManager.startHttpServer()

        device = targetDevice
        val ip = DeviceUtils.getIpAddress(fragment)
        mirrorUrl = "http://$ip:${WebMirrorManager.httpServerPort}/"
        // Registered before the capture starts, so its status events reach the listener.
        WebMirrorManager.addEventListener(eventListener)

        val params = createWebMirrorParams(fragment)

        val started = WebMirrorManager.start(
            8180,
            0,
            fragment,
            targetDevice.ip,
            params
        )

        Logger2.log(TAG, "start mirrorUrl=$mirrorUrl started=$started")

        return if (started) {
            MirrorStartResult.Started
        } else {
            // Rolls back the device, URL and listener set above.
            device = null
            mirrorUrl = null
            WebMirrorManager.removeEventListener(eventListener)
            MirrorStartResult.Failed(fragment.getString(R.string.mirror_failed))
        }
    }

    override fun stop() {
        mirrorUrl = null
        // The EXIT key goes out while the device reference is still held.
        device?.let {
            ConnectionManager.sendRemoteKey(it, "EXIT")
            Logger2.log(TAG, "stop send exit device=${it.name}")
        }

        device = null
        WebMirrorManager.stop()
        WebMirrorManager.removeEventListener(eventListener)
    }

    /**
     * Answers from WebMirrorManager, not from the stored URL or device.
     */
    override fun isMirroring(): Boolean = WebMirrorManager.isMirroring()
}
