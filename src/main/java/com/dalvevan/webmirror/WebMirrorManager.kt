/*
 * Runs one screen-mirroring session at a time on top of WebRtcEngine, a foreground
 * WebMirrorService and an HTTP page server. init must come first: it stores the application
 * context and settings and binds a handler to the background thread. start checks the engine and
 * the status, then chains callbacks: audio permission, screen-capture consent, starting the
 * service with the consent data, and an optional overlay step. Status moves from DISCONNECTED
 * through CONNECTING and CAPTURE_READY to RECEIVER_READY or MIRRORING, and stopInternal returns it
 * to DISCONNECTED. Each status change reaches the registered listeners as a STATUS event.
 */
package com.dalvevan.webmirror

import androidx.activity.result.contract.ActivityResultContracts
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import remote.common.utils.DeviceUtils
import util.MainHandler
import util.ViewAnimator
import app.ui4.Logger2 as WebLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 投屏功能入口：对外暴露单例，管理 HTTP 受控端服务、WebRTC 引擎与前台服务生命周期。
 */
object WebMirrorManager {

    /**
     * handlerThread is started by the first init call only, as a Thread can be started once; a
     * later init (a new Application in the same process) reuses it.
     */
    private const val TAG = "WebMirrorManager"
    /**
     * Sent as the message of the ERROR event when the engine is not ready; that event carries the
     * engine's initErrorMessage in place of an IP.
     */
    const val ERROR_WEBRTC_INIT = "webrtc_init_failed"

    /**
     * Only the application context from init is kept here, never the activity passed to init.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var appContext: Context
    /**
     * Bound to handlerThread's looper by init; HTTP server starts and stops are posted to it, so
     * they run in call order off the caller's thread.
     */
    private lateinit var handler: Handler
    private var httpServer: ReceiverPageHttpServer? = null

    /**
     * Starts as the port given to init and is replaced by the result of DeviceUtils.getPort on
     * every server start.
     */
    var httpServerPort = 0
        private set
    private var httpHomePagePath = ""
    private var httpResourcePath = ""
    /**
     * Used only by the first engine init: engineInitAttempted is never cleared, so a later init
     * with another port does not reach the engine.
     */
    private var preferredSignalingPort = 8180

    private val handlerThread = HandlerThread("web_mirror_manager")

    /**
     * Set before WebRtcEngine.init runs, so a failed init is never retried. The listener is
     * registered at most once between releases.
     */
    @Volatile
    private var engineInitAttempted = false

    /**
     * Cleared by release, so the next ensureEngineReady registers engineListener again.
     */
    @Volatile
    private var engineListenerAdded = false

    /**
     * start proceeds only from DISCONNECTED, and stopInternal always brings the status back there.
     */
    private var status: MirrorStatus = MirrorStatus.DISCONNECTED
    /**
     * Attached to every STATUS event and to capture_denied; stop does not clear it.
     */
    private var targetIp: String = ""

    /**
     * Set just before the service is started and cleared by stop or by consumePendingParams.
     */
    @Volatile
    private var pendingServiceParams: WebMirrorParams? = null

    /**
     * Turns engine callbacks into status changes and STATUS events.
     */
    private val engineListener = object : WebRtcEngine.EventListener {
        override fun onMirrorStart() {
            notifyMirroring()
        }

        // stopInternal also returns early when disconnected; this check only skips its log line.
        override fun onMirrorStopped() {
            if (status != MirrorStatus.DISCONNECTED) {
                stopInternal(notify = true)
            }
        }

        // Unlike onMirrorStart, this notifies on the thread the engine calls from.
        override fun onReceiverReady() {
            status = MirrorStatus.RECEIVER_READY
            notifyStatus(MirrorStatus.RECEIVER_READY)
        }
    }

    /**
     * A copy-on-write list lets a listener add or remove listeners while notifyEvent iterates,
     * since the loop walks a snapshot.
     */
    private val eventListeners = CopyOnWriteArrayList<MirrorEventListener>()

    /**
     * Duplicates are found with equals, so each listener gets each event once.
     */
    fun addEventListener(listener: MirrorEventListener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener)
        }
    }

    fun removeEventListener(listener: MirrorEventListener) {
        eventListeners.remove(listener)
    }

    val mirrorStatus: MirrorStatus
        get() = status

    /**
     * Read and clear, so one params object is returned at most once; later calls get null until a
     * new capture consent stores params again.
     */
    fun consumePendingParams(): WebMirrorParams? {
        val params = pendingServiceParams
        pendingServiceParams = null
        return params
    }

    val isEngineReady: Boolean
        get() = WebRtcEngine.isReady

    fun isMirroring(): Boolean = status == MirrorStatus.MIRRORING

    /**
     * Returns false before init. The lock makes concurrent callers run WebRtcEngine.init only
     * once; a failed init is not repeated, so this keeps returning false and start keeps failing.
     */
    fun ensureEngineReady(): Boolean {
        if (!this::appContext.isInitialized) {
            return false
        }
        if (!engineInitAttempted || !engineListenerAdded) {
            synchronized(this) {
                if (!engineInitAttempted) {
                    engineInitAttempted = true
                    WebRtcEngine.init(appContext, preferredSignalingPort)
                    if (!WebRtcEngine.isReady) {
                        WebLog.logError(TAG, "WebRTC engine init failed: " + WebRtcEngine.initErrorMessage, null)
                    }
                }
                if (!engineListenerAdded) {
                    engineListenerAdded = true
                    WebRtcEngine.addEventListener(engineListener)
                }
            }
        }
        return WebRtcEngine.isReady
    }

    /**
     * Called only when enableSystemAlert is set. Below Android 11 ScreenPuller starts at once
     * without an overlay check.
     */
    private fun initScreenPuller(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 及以上延迟后再申请悬浮窗权限
            MainHandler.handler.postDelayed({ requestOverlayPermission(activity) }, 500L)
        } else {
            ScreenPuller.start(activity)
        }
    }

    private fun notifyEvent(event: MirrorEvent) {
        for (listener in eventListeners) {
            listener.onMirrorEvent(event)
        }
    }

    /**
     * Status changes at once, but listeners get MIRRORING later on the main thread.
     */
    private fun notifyMirroring() {
        status = MirrorStatus.MIRRORING
        MainHandler.post { notifyStatus(MirrorStatus.MIRRORING) }
    }

    /**
     * The parameter shadows the field; the event carries the argument.
     */
    private fun notifyStatus(status: MirrorStatus) {
        notifyEvent(MirrorEvent(MirrorEventType.STATUS, status, targetIp))
    }

    /**
     * A denied audio permission is only logged; the flow goes on to screen-capture consent either
     * way.
     */
    private fun onAudioPermissionResult(params: WebMirrorParams, activity: FragmentActivity, isGranted: Boolean) {
        if (!isGranted && params.enableAudio) {
            WebLog.log(TAG, "RECORD_AUDIO denied")
        }
        val projectionManager =
            activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val intent = projectionManager.createScreenCaptureIntent()
        ViewAnimator.requestPermission(
            activity,
            ActivityResultContracts.StartActivityForResult(),
            intent,
            { result: ActivityResult -> onScreenCaptureResult(params, activity, result) }
        )
    }

    /**
     * On refusal, listeners see DISCONNECTED from stopInternal before the capture_denied ERROR.
     */
    private fun onScreenCaptureResult(params: WebMirrorParams, activity: FragmentActivity, result: ActivityResult) {
        val data = result.data
        val resultCode = result.resultCode
        if (resultCode != Activity.RESULT_OK || data == null) {
            WebLog.log(TAG, "Screen capture permission denied")
            stopInternal(notify = true)
            notifyEvent(MirrorEvent(MirrorEventType.ERROR, "capture_denied", targetIp))
            return
        }

        // Stored before the service starts, so consumePendingParams already returns them by the
        // time it is called.
        pendingServiceParams = params
        val intent = Intent(activity, WebMirrorService::class.java)
        intent.putExtra("captureData", data)
        ContextCompat.startForegroundService(activity, intent)

        if (params.enableSystemAlert) {
            initScreenPuller(activity)
        }
        // On Android 11 and later the overlay step is still pending here, so CAPTURE_READY can
        // arrive before ScreenPuller starts.
        status = MirrorStatus.CAPTURE_READY
        notifyStatus(MirrorStatus.CAPTURE_READY)
    }

    /**
     * If overlays are already allowed, ScreenPuller starts at once; otherwise the overlay settings
     * screen for this package is opened.
     */
    private fun requestOverlayPermission(activity: FragmentActivity) {
        if (Settings.canDrawOverlays(activity)) {
            ScreenPuller.start(activity)
            return
        }
        ViewAnimator.requestPermission(
            activity,
            ActivityResultContracts.StartActivityForResult(),
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)),
            { result: ActivityResult -> startScreenPullerIfAllowed(activity, result.resultCode == Activity.RESULT_OK) }
        )
    }

    /**
     * isGranted is not used; the permission is checked again with canDrawOverlays when the
     * settings screen returns.
     */
    private fun startScreenPullerIfAllowed(activity: FragmentActivity, isGranted: Boolean) {
        if (Settings.canDrawOverlays(activity)) {
            ScreenPuller.start(activity)
        }
    }

    /**
     * May be called again to replace the settings; the handler is rebuilt each time.
     * startHttpServer and stopHttpServer throw if called before the first init, since handler is
     * lateinit.
     */
    fun init(
        context: Context,
        startHttpServerPort: Int,
        webHomePagePath: String,
        webResourcePath: String,
        signalingPort: Int = 8180
    ) {
        this.appContext = context.applicationContext
        this.httpServerPort = startHttpServerPort
        this.httpHomePagePath = webHomePagePath
        this.httpResourcePath = webResourcePath
        this.preferredSignalingPort = signalingPort
        if (handlerThread.state == Thread.State.NEW) handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    /**
     * true only means the permission chain has begun; the result arrives later as STATUS or ERROR
     * events. Each false return also sends an ERROR event.
     */
    fun start(
        senderSocketPort: Int,
        cmdPort: Int,
        activity: FragmentActivity,
        ip: String,
        params: WebMirrorParams
    ): Boolean {
        WebLog.log(TAG, "start status=$status senderSocketPort=$senderSocketPort cmdPort=$cmdPort")
        if (!ensureEngineReady()) {
            WebLog.logError(TAG, "start blocked: WebRTC engine not ready", null)
            notifyEvent(
                MirrorEvent(
                    MirrorEventType.ERROR,
                    ERROR_WEBRTC_INIT,
                    WebRtcEngine.initErrorMessage
                )
            )
            return false
        }
        if (status != MirrorStatus.DISCONNECTED) {
            WebLog.logError(TAG, "start blocked: status=$status", null)
            // The event carries the current status name, such as CONNECTING.
            notifyEvent(MirrorEvent(MirrorEventType.ERROR, "mirror_busy", status.name))
            return false
        }
        targetIp = ip
        // Set before any dialog appears, so a second start during the dialogs is rejected as
        // mirror_busy.
        status = MirrorStatus.CONNECTING
        notifyStatus(status)
        ViewAnimator.requestPermission(
            activity,
            ActivityResultContracts.RequestPermission(),
            Manifest.permission.RECORD_AUDIO,
            { isGranted: Boolean -> onAudioPermissionResult(params, activity, isGranted) }
        )
        return true
    }

    fun stop() {
        stopInternal(notify = true)
    }

    /**
     * Does nothing when already disconnected. Status is set first, so an onMirrorStopped raised
     * inside stopScreenCapture finds DISCONNECTED and does not re-enter.
     */
    private fun stopInternal(notify: Boolean) {
        WebLog.log(TAG, "stop status=$status")
        if (status == MirrorStatus.DISCONNECTED) {
            return
        }
        status = MirrorStatus.DISCONNECTED
        pendingServiceParams = null
        WebRtcEngine.stopScreenCapture()
        appContext.stopService(Intent(appContext, WebMirrorService::class.java))
        ScreenPuller.stop(appContext)
        if (notify) {
            notifyStatus(MirrorStatus.DISCONNECTED)
        }
    }

    /**
     * The engine itself stays initialized; only the listener is removed, and ensureEngineReady
     * adds it back.
     */
    fun release() {
        stop()
        synchronized(this) {
            WebRtcEngine.removeEventListener(engineListener)
            engineListenerAdded = false
        }
    }

    fun startHttpServer() {
        handler.post { startHttpServerNow() }
    }

    /**
     * Any running server is stopped first. The port is recomputed from the previous value, and the
     * signaling port is read from the engine at each start.
     */
    private fun startHttpServerNow() {
        httpServer?.stop()
        httpServer = null
        httpServerPort = DeviceUtils.getPort(httpServerPort)
        try {
            val server = ReceiverPageHttpServer(
                httpServerPort,
                appContext,
                httpHomePagePath,
                httpResourcePath
            )
            server.setSignalingPort(WebRtcEngine.signalingPort)
            server.start()
            httpServer = server
        } catch (e: Exception) {
            // On failure httpServer stays null while httpServerPort keeps the newly chosen port.
            WebLog.logError(TAG, "startHttpServer failed", null)
        }
    }

    fun stopHttpServer() {
        handler.post { stopHttpServerNow() }
    }

    private fun stopHttpServerNow() {
        httpServer?.stop()
        httpServer = null
    }

    /**
     * A fun interface, so a listener can be passed as a lambda.
     */
    fun interface MirrorEventListener {
        fun onMirrorEvent(event: MirrorEvent)
    }
}
