/*
 * Runs HLS screen mirroring to a TV. `start` records the device, registers one shared event
 * listener with `M3U8MirrorManager`, begins capture and arms a ready timeout. When the manager
 * reports READY, the listener builds a playlist URL from the phone's IP and opens it on the
 * device, then reports the outcome to `callback`. DISCONNECTED and ERROR events are also forwarded
 * to `callback`, and `stop` cancels every job, stops playback and the HTTP server, and unregisters
 * the listener. READY is acted on only while `activeDevice` is set, so it depends on a prior
 * successful `start`.
 */
package app.mirror

import android.content.Context
import app.connect.device.DeviceBrand
import android.content.Intent
import app.m3u8.mirror.M3u8MirrorEventType
import app.mirror2.MirrorParams
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import common.AppGlobals
import app.device.isDlna
import app.device.registry.DeviceSessionRegistry
import app.mirror2.MirrorServerRestarter
import app.m3u8.mirror.M3u8MirrorStatus as MirrorStatus
import app.tasks.ConnectionManager
import app.ui4.Logger2
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import device.model.DeviceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remote.common.utils.DeviceUtils

object M3u8MirrorProvider : MirrorSession {

    private const val READY_TIMEOUT_MS = 15_000L

    var callback: MirrorListener? = null
    /**
     * Set by `start` and cleared by `stop` or by a failed `start`; a READY event arriving while
     * this is null is logged and dropped.
     */
    var activeDevice: DeviceItem? = null
        private set
    /**
     * Application context rather than the activity, kept so the phone's IP can be read later when
     * READY arrives.
     */
    private var appContext: Context? = null

    private var playJob: Job? = null
    private var warmJob: Job? = null
    private var readyTimeoutJob: Job? = null
    /**
     * Becomes true only after the device launch succeeds; `isMirroring` also treats any
     * non-DISCONNECTED manager status as mirroring.
     */
    private var mirroring = false

    /**
     * Main.immediate runs launched work at once when already on the main thread; SupervisorJob
     * keeps one failed job from cancelling the other jobs in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Kept as a single instance so the `contains` check in `start` avoids double registration and
     * `removeMirrorEventListener` can find the same object.
     */
    private val mirrorEventListener = M3U8MirrorManager.MirrorEventListener { event ->
        Logger2.logDebug("M3u8MirrorProvider", "onMirrorEvent type=${event.eventType} sub=${event.subType}")
        when (event.eventType) {
            M3u8MirrorEventType.STATUS -> when (event.subType) {
                MirrorStatus.READY -> {
                    // The timeout is cancelled before any early return, so it cannot fire after
                    // READY even when no device is active.
                    readyTimeoutJob?.cancel()
                    readyTimeoutJob = null
                    val device = activeDevice
                    if (device == null) {
                        Logger2.logWarning("M3u8MirrorProvider", "READY ignored: activeDevice null")
                        return@MirrorEventListener
                    }
                    val context = appContext ?: return@MirrorEventListener
                    // A device counts as DLNA-style HTTP if it is DLNA itself or has a registered
                    // session handler; this flag configures the server restart.
                    val dlnaHttp = device.isDlna || DeviceSessionRegistry.isSupported(device)
                    // The restart is posted only once the server has a non-empty base path.
                    if (M3U8MirrorManager.basePath.isNotEmpty()) {
                        M3U8MirrorManager.getHandler().post(MirrorServerRestarter(dlnaHttp))
                    }
                    // Replacing any earlier play job means a repeated READY launches playback only
                    // once.
                    playJob?.cancel()
                    playJob = scope.launch {
                        delay(200)
                        val url = "http://${DeviceUtils.getIpAddress(context)}:${M3U8MirrorManager.port}${M3U8MirrorManager.basePath}" +
                            "/mirror.m3u8?sid=${System.currentTimeMillis()}"
                        // Clears whatever the device is playing, then waits 350 ms before
                        // launching the new stream.
                        MirrorDeviceLauncher.stopPlayback(device)
                        delay(350)
                        Logger2.logDebug("M3u8MirrorProvider", "READY playM3u8 brand=${device.universalDevice.brand} device=${device.name} dlnaHttp=$dlnaHttp url=$url")
                        // Roku-family devices wait for the playback result; the rest are launched and assumed started
                        val result = when (device.universalDevice.brand) {
                            DeviceBrand.ROKU -> MirrorDeviceLauncher.playM3u8(device, url)
                            else -> {
                                MirrorDeviceLauncher.launchBrowser(device, url)
                                true
                            }
                        }
                        Logger2.logDebug("M3u8MirrorProvider", "playM3u8 result=$result device=${device.name}")
                        if (result) {
                            mirroring = true
                            callback?.onStart()
                        } else {
                            // On a failed launch the error is reported first, then `stop` tears
                            // down capture, the server and the listener.
                            callback?.onError(null)
                            stop()
                        }
                    }
                }
                MirrorStatus.CONNECTING -> Logger2.logDebug("M3u8MirrorProvider", "CONNECTING device=${activeDevice?.name}")
                // The manager has dropped the connection, so playback is halted and listeners are
                // told the session ended.
                MirrorStatus.DISCONNECTED -> {
                    playJob?.cancel()
                    playJob = null
                    MirrorDeviceLauncher.stopPlayback(activeDevice)
                    mirroring = false
                    callback?.onStop()
                }
                else -> Unit
            }
            M3u8MirrorEventType.ERROR -> {
                Logger2.logWarning("M3u8MirrorProvider", "mirror ERROR sub=${event.subType}")
                callback?.onError(null)
            }
            M3u8MirrorEventType.CUSTOM -> Unit
        }
    }

    /**
     * This also returns true while the manager is still connecting, before the device launch has
     * happened.
     */
    override fun isMirroring(): Boolean =
        mirroring || M3U8MirrorManager.status != MirrorStatus.DISCONNECTED

    override fun start(context: MirrorStartContext): MirrorStartResult {
        val device = context.device
        activeDevice = device
        appContext = context.activity.applicationContext
        mirroring = false
        warmJob?.cancel()
        // For devices with a session handler, a background job activates the session if needed and
        // refreshes it against the connected devices; it only logs the result and does not block
        // the start.
        if (DeviceSessionRegistry.isSupported(device)) {
            warmJob = scope.launch {
                val remoteSession = DeviceSessionRegistry.handlerFor(device)
                if (!remoteSession.isActive()) remoteSession.forwardLegacy(device, ConnectionManager.getDevicesByStatus())
                val devices = ConnectionManager.getDevicesByStatus()
                val warmReady = remoteSession.refreshSessions(devices, false)
                Logger2.logDebug("M3u8MirrorProvider", "warmSecondary ready=$warmReady device=${device.name} secondary=${remoteSession.getSession()?.secondaryDevice?.name}")
            }
        }
        val listener = mirrorEventListener
        if (!M3U8MirrorManager.mirrorEventListeners.contains(listener)) {
            M3U8MirrorManager.mirrorEventListeners.add(listener)
        }
        // Audio defaults to on; the second flag is the inverse of the audio setting, and the
        // intent reopens `MainActivity`.
        val started = M3U8MirrorManager.startCapture(
            context.activity,
            DeviceUtils.getIpAddress(context.activity),
            // Un-merged from RandomSampler.forContext (a minifier-merged class; MirrorFocusHelper's
            // createMirrorParams): the audio toggle, with the silent feed when audio is off.
            AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true).let { audio ->
                MirrorParams(audio, !audio, context.activity.getString(R.string.mirroring_title),
                    context.activity.getString(R.string.string_click_to_open),
                    arrayListOf(Intent(context.activity, MainActivity::class.java)))
            }
        )
        Logger2.logDebug("M3u8MirrorProvider", "start device=${device.name} started=$started dlna=${device.isDlna}")
        // A failed capture undoes this method's setup so a later `start` begins clean;
        // `appContext` is left as set.
        if (!started) {
            warmJob?.cancel()
            warmJob = null
            readyTimeoutJob?.cancel()
            readyTimeoutJob = null
            M3U8MirrorManager.removeMirrorEventListener(listener)
            activeDevice = null
            return MirrorStartResult.Failed()
        }
        readyTimeoutJob?.cancel()
        // Give up if the mirror server never reports READY
        // READY is handled by the listener and DISCONNECTED needs no cleanup, so only a stalled
        // state triggers an error.
        readyTimeoutJob = scope.launch { armReadyTimeout() }
        return MirrorStartResult.Started
    }

    /**
     * Jobs are cancelled first so no pending READY handling can relaunch playback during teardown.
     */
    override fun stop() {
        playJob?.cancel()
        playJob = null
        warmJob?.cancel()
        warmJob = null
        readyTimeoutJob?.cancel()
        readyTimeoutJob = null
        mirroring = false
        MirrorDeviceLauncher.stopPlayback(activeDevice)
        // The HTTP server is stopped on the manager's own handler, matching where the restart is
        // posted.
        if (M3U8MirrorManager.basePath.isNotEmpty()) {
            // Un-merged from RokuStopTask's default case (a minifier-merged class): the HLS server stops.
            M3U8MirrorManager.getHandler().post {
                M3U8MirrorManager.httpServer?.stop()
                M3U8MirrorManager.httpServer = null
            }
        }
        M3U8MirrorManager.resetCaptureState()
        M3U8MirrorManager.removeMirrorEventListener(mirrorEventListener)
        activeDevice = null
        appContext = null
    }
}
