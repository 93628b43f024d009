/*
 * Drives an AirPlay sender from the main thread: it loads the native libraries on first connect,
 * tracks one session through SessionController, and runs either screen mirroring or URL casting
 * over that session. Public calls go through onMain and the private event handlers go through
 * enqueue, so session fields, listener callbacks and capture setup all run on the main looper.
 * init must run before connect, because ensureNative fails without the stored config; startMirror
 * then needs a connected session, and capture itself begins only in onMirrorStart. Encoded video
 * and audio come back from CaptureManager through dataCallback and reach the native send functions
 * only while the matching channel flag is set. finishMedia is where capture and cast state are
 * torn down, and it is reached through the session sink.
 */
package com.dalvevan.airplay_mirror_sender

import android.media.MediaCodec
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import app.dispatch2.CaptureManager
import app.dispatch2.MirrorDataCallback
import app.dispatch2.MirrorEventListener
import app.dispatch2.MirrorStartParams

import com.dalvevan.lg.remote.R

import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.max
import kotlin.math.min

import app.ui5.ActivityTracker

import app.ui4.Logger2 as Logger

import airplay.mirror.AirplayMirrorParams
import mirror.CastStatus
import airplay.mirror.MirrorStats
import com.dalvevan.webmirror.MirrorStatus

import render.VideoRenderType

object AirPlayController {

    private const val TAG = "AirPlayMirrorController"

    /**
     * Format of the float PCM that onAudioRawData produces, passed unchanged to sendRawAudioNative
     * on every raw audio call.
     */
    private const val RAW_AUDIO_SAMPLE_RATE = 48000
    private const val RAW_AUDIO_CHANNELS = 2
    private const val RAW_AUDIO_PCM_FORMAT = 4
    private const val RAW_AUDIO_INTERLEAVED = true

    /**
     * Every method has an empty default body, so a listener overrides only the events it needs.
     */
    interface StatusListener {
        fun onConnecting(uuid: String) {}

        /** 连接成功（可以开始推流） */
        fun onConnected(uuid: String) {}

        /** 连接失败 */
        fun onConnectFailed(
            uuid: String,
            restartConnect: Boolean,
            nextRetrySecond: Int?
        ) {
        }

        /** 连接断开 */
        fun onDisconnected(uuid: String) {}

        /** 需要用户输入 Password or Pin 密码/PIN */
        fun onPinRequested(uuid: String, isPin: Boolean) {}

        /**
         * Fired by notifyMirrorStatus on every status change, right after mirrorStatus is updated.
         */
        fun onMirrorStatusChanged(uuid: String, status: MirrorStatus) {}

        /** 镜像 */
        fun onMirrorStarting(uuid: String) {}
        /**
         * Fired by finishMedia after the DISCONNECTED status, and only if a mirror device was set.
         */
        fun onMirrorStopped(uuid: String) {}

        /** 错误 */
        fun onError(uuid: String, msg: String) {}
    }

    /**
     * Set by onMirrorStart from getMatchedResolution and stamped onto every video frame that
     * onVideoData sends.
     */
    private var matchedHeight = 0
    private var matchedWidth = 0
    /**
     * Ascending by size, so the first entry within the 20% window is the one chosen.
     */
    private val mirrorSizeArray =
        listOf(
            Pair(1280, 720),
            Pair(1920, 1080),
            Pair(2560, 1440),
            Pair(3840, 2160),
        )

    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * A copy-on-write list lets a listener add or remove itself during a forEach without breaking
     * the iteration.
     */
    internal val statusListeners = CopyOnWriteArrayList<StatusListener>()

    /**
     * Runs the action inline when already on the main looper, so public calls made from the UI
     * take effect before they return; otherwise the action is posted.
     */
    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == uiHandler.looper) action() else enqueue(action)
    }

    /**
     * Always posts, even from the main thread, so an event handler runs after the current
     * main-thread work finishes rather than in the middle of it.
     */
    fun enqueue(action: () -> Unit) {
        uiHandler.post { action() }
    }

    /**
     * nativeConfig is stored by init, and ensureNative reads it on first connect to load the
     * libraries and start the native side once; release clears nativeReady but keeps the config,
     * so a later connect starts it again.
     */
    private var nativeReady = false
    private var nativeConfig: Pair<String, String>? = null

    /**
     * Volatile because isMirroring may read it off the main thread, while only notifyMirrorStatus
     * writes it.
     */
    @Volatile
    var mirrorStatus: MirrorStatus =
        MirrorStatus.DISCONNECTED
        private set

    fun getConnectedId(): String = session.connectedId ?: ""
    fun isMirroring(): Boolean = mirrorStatus == MirrorStatus.MIRRORING

    private lateinit var mirrorParams: AirplayMirrorParams

    /**
     * Tag for whatever last stopped or ended mirroring, such as "stop_mirror", "onClose" or
     * "disconnect:reason"; startMirror resets it to "none".
     */
    @Volatile
    var lastMirrorStopCaller: String = "none"
        private set

    private var mirrorDeviceId: String? = null

    /**
     * Non-null only while capture is running; onMirrorStart uses it to refuse a second start, and
     * finishMedia uses it to stop capture exactly once.
     */
    var captureListener: MirrorEventListener? = null
    /**
     * A weak reference, so the controller never keeps a finished activity alive; finishMedia
     * clears it.
     */
    private var bindActivity: WeakReference<FragmentActivity?> = WeakReference<FragmentActivity?>(null)

    private var castPlaying = false
    private var castStatus =
        CastStatus.IDLE

    /**
     * The session asks for native teardown through SessionAction and reports disconnects, finished
     * media and connect errors back here through SessionSink.
     */
    val session = SessionController(
        object : SessionAction {
            override fun teardown() {
                teardownNative()
            }
        },
        object : SessionSink {
            override fun onDisconnected(uuid: String) {
                statusListeners.forEach { it.onDisconnected(uuid) }
            }

            override fun onMediaFinished() {
                finishMedia()
            }

            override fun onConnectError(uuid: String, msg: String, restartSec: Int?, restart: Boolean) {
                // The tag separates a final failure (no retry delay) from one that will be retried
                // after restartSec seconds.
                lastMirrorStopCaller = if (restartSec == null) "onConnectError" else "onConnectErrorRetry"
                notifyError(uuid, msg)
                statusListeners.forEach { it.onConnectFailed(uuid, restart, restartSec) }
            }

        }
    )

    /**
     * The channel flags are cleared first, so frames still arriving from the encoder are dropped
     * instead of being sent into a session that is ending.
     */
    private fun finishMedia() {
        audioChannelReady = false
        videoChannelReady = false
        // captureListener is nulled before the listener is removed and capture is stopped, so a
        // second call finds nothing left to stop.
        captureListener?.let {
            captureListener = null
            CaptureManager.removeListener(it)
            CaptureManager.postStop()
        }

        // The id is read and cleared before listeners run, so a listener that calls startMirror
        // sees no active mirror.
        val mid = mirrorDeviceId
        mirrorDeviceId = null
        bindActivity.clear()

        if (castPlaying) {
            castPlaying = false
            castStatus = CastStatus.IDLE
        }

        // Stop events go out only when a mirror was active; ending a cast or an idle session
        // reports nothing here.
        if (mid != null) {
            notifyMirrorStatus(mid, MirrorStatus.DISCONNECTED)
            statusListeners.forEach { listener -> listener.onMirrorStopped(mid) }
        }
    }

    /**
     * Once mirrorParams is set, any source of at least 1920x1080, or with a zero side, maps
     * straight to 1920x1080. Otherwise the long side is compared with each standard size: 1280x720
     * gives 1280, inside 1066.7–1536, so the result is 1280x720; 1000x600 fits no window and is
     * returned unchanged. The snapped pair is always landscape, so 720x1280 also becomes 1280x720.
     */
    private fun getMatchedResolution(width: Int, height: Int): Pair<Int, Int> {
        if (this::mirrorParams.isInitialized &&
            ((width != 0 && height != 0 && 1920 <= width && 1080 <= height) || width == 0 || height == 0)
        ) {
            return Pair(1920, 1080)
        }
        // snap to a standard size whose long side is within 20% of the source
        val iterator = mirrorSizeArray.iterator()
        while (iterator.hasNext()) {
            val size = iterator.next()
            val iMax = max(width, height)
            if (max(size.first, size.second) / 1.2f < iMax.toFloat()) {
                if (iMax.toFloat() < max(size.first, size.second) * 1.2f) {
                    return Pair(size.first, size.second)
                }
            }
        }
        return Pair(width, height)
    }

    private fun notifyCastPosition(rate: Double, position: Long, duration: Long) {
    }

    private fun notifyCastStatus(status: CastStatus) {
        this.castStatus = status
    }

    private fun notifyError(uuid: String, msg: String) {
        statusListeners.forEach { it.onError(uuid, msg) }
    }

    fun notifyMirrorStatus(uuid: String, status: MirrorStatus) {
        mirrorStatus = status
        statusListeners.forEach { listener -> listener.onMirrorStatusChanged(uuid, status) }
    }

    /**
     * Receives encoded media from CaptureManager and hands it to the send functions, which drop it
     * whenever the channel flags are off.
     */
    val dataCallback: MirrorDataCallback = object : MirrorDataCallback {
        override fun onAudioData(
            byteBuffer: ByteBuffer?,
            bufferInfo: MediaCodec.BufferInfo?
        ) {
            if (byteBuffer == null || bufferInfo == null) return
            // Copies the buffer's remaining bytes into a new array; the pts is scaled by 1000
            // before sending, as for video.
            val data = ByteArray(byteBuffer.remaining())
            byteBuffer[data]
            sendAudio(data, bufferInfo.presentationTimeUs * 1000)
        }

        override fun onAudioRawData(samples: FloatArray, pts: Long) {
            if (!audioChannelReady) return
            // Each float becomes 4 little-endian bytes, so 960 samples make a 3840-byte buffer;
            // the pts is passed on unscaled.
            val buffer = ByteBuffer.allocate(samples.size * 4).order(ByteOrder.LITTLE_ENDIAN)
            for (f in samples) buffer.putFloat(f)
            sendRawAudio(buffer.array(), pts)
        }

        override fun onVideoData(
            frame: ByteArray?,
            extra: ByteArray?,
            pts: Long,
            keyFrame: Boolean,
            codecConfig: Boolean
        ) {
            if (frame == null) return
            // Frames go out at the matched size from onMirrorStart, not at the size the encoder
            // reports.
            sendVideo(frame, pts * 1000, matchedWidth, matchedHeight)
        }
    }

    /**
     * Both flags are volatile because the capture callbacks read them off the main thread, while
     * the main thread sets and clears them.
     */
    @Volatile
    private var videoChannelReady = false

    @Volatile
    private var audioChannelReady = false

    /**
     * Replaced with a 4,000,000 starting point each time capture starts, so every mirror session
     * adapts its bitrate from scratch.
     */
    private var bitrateAdjuster = MirrorStats(0)

    fun addStatusListener(listener: StatusListener) {
        // addIfAbsent keeps a listener from being registered twice and so receiving every event
        // twice.
        statusListeners.addIfAbsent(listener)
    }

    fun removeStatusListener(listener: StatusListener) {
        statusListeners.remove(listener)
    }

    fun init(storageFile: String, mirrorNotifyName: String = "Example Mirror") {
        onMain {
            nativeConfig = Pair(storageFile, mirrorNotifyName)
        }
    }

    /**
     * Returns false without trying to load anything if init has not stored a config; a missing
     * library is logged and also yields false, so the next connect tries again.
     */
    private fun ensureNative(): Boolean {
        if (nativeReady) return true
        val config = nativeConfig ?: return false
        val storageFile = config.first
        val mirrorNotifyName = config.second
        try {
            System.loadLibrary("ap")
            System.loadLibrary("airplay_mirror")
            startNative(storageFile, mirrorNotifyName)
            nativeReady = true
        } catch (e: UnsatisfiedLinkError) {
            Logger.error(TAG, "AirPlay SDK unavailable: " + e.message)
        }
        return nativeReady
    }

    fun connect(uuid: String, ip: String, port: Int) = onMain { connectSession(uuid, ip, port) }

    /**
     * If native start fails, the failure is reported with no restart and no retry delay.
     */
    private fun connectSession(uuid: String, ip: String, port: Int) {
        if (!ensureNative()) {
            statusListeners.forEach { it.onConnectFailed(uuid, false, null) }
            return
        }
        val direct = SessionController.Target(uuid, ip, port)
        val pinned = session.target
        // A repeated connect to the same target while it is connecting or connected does nothing.
        if (direct == pinned && (session.state == com.dalvevan.airplay_mirror_sender.SessionController.State.CONNECTING ||
                    session.state == com.dalvevan.airplay_mirror_sender.SessionController.State.CONNECTED)
        ) {
            return
        }
        // The same target is already queued behind a close, so there is nothing new to record.
        if (direct == session.desired && session.state == com.dalvevan.airplay_mirror_sender.SessionController.State.CLOSING) return
        // Records the new target and drops any pending retry; with no session it connects now, and
        // otherwise the current session is ended and onClose's connectDesired picks up the new
        // target.
        session.desired = direct
        session.scheduledConnect = null
        when (session.state) {
            com.dalvevan.airplay_mirror_sender.SessionController.State.IDLE -> session.connectDesired()
            com.dalvevan.airplay_mirror_sender.SessionController.State.CLOSING -> session.sink.onMediaFinished()
            else -> session.closeCurrent()
        }
    }

    fun disconnect(reason: String = "unspecified") = onMain {
        lastMirrorStopCaller = "disconnect:$reason"
        session.disconnect(null)
    }

    internal fun disconnectDevice(id: String) {
        onMain { session.disconnect(id) }
    }

    internal fun sendRemoteKeyCode(id: String, page: Int, usage: Int) {
        onMain {
            if (id != session.connectedId) return@onMain
            // Page and usage must each be in 0..255, and keys go only to the connected device.
            if (page < 0 || page >= 256) return@onMain
            if (usage < 0 || usage >= 256) return@onMain
            sendKeyCodeNative(page, usage)
        }
    }

    /**
     * A code is taken only for the target that is still connecting and only if a PIN or password
     * prompt is pending; pendingCodeIsPin is consumed, so a second submission for the same prompt
     * is ignored.
     */
    internal fun submitPairCode(id: String, code: String) {
        onMain {
            val target = session.target
            if (id != target?.uuid ||
                session.state != com.dalvevan.airplay_mirror_sender.SessionController.State.CONNECTING ||
                code.isBlank()
            ) return@onMain
            val isPin = session.pendingCodeIsPin ?: return@onMain
            session.pendingCodeIsPin = null
            session.usedPin = isPin
            if (isPin) setPinNative(code) else setPasswordNative(code)
        }
    }

    // ====================================================================
    // MIRROR
    // ====================================================================
    fun startMirror(bindActivity: FragmentActivity, params: AirplayMirrorParams, uuid: String) {
        // A repeat start for the device already mirroring is ignored; an unconnected device gets a
        // posted error instead of a start.
        onMain {
            if (mirrorDeviceId == uuid) {
                return@onMain
            }
            if (session.connectedId != uuid) {
                enqueue { notifyError(uuid, "AirPlay session is not connected") }
                return@onMain
            }
            // A running cast is stopped first, since the session carries one media stream at a
            // time.
            if (castPlaying) session.stopMedia()
            mirrorDeviceId = uuid
            mirrorParams = params

            this.bindActivity = WeakReference<FragmentActivity?>(bindActivity)

            lastMirrorStopCaller = "none"
            notifyMirrorStatus(uuid, MirrorStatus.CONNECTING)
            // Listeners learn of the start and the native mirror is requested inside the block
            // handed to startMedia; capture itself waits for onMirrorStart.
            session.startMedia {
                statusListeners.forEach { it.onMirrorStarting(uuid) }
                startMirrorNative(params.useAlacAudio)
            }
        }
    }

    /**
     * The local suspended flag flips only when sendKey reports success, so a failed send leaves
     * the next toggle sending the same action.
     */
    internal fun toggleRemotePower(id: String) {
        onMain {
            val action = if (remoteSuspended) "wakeup" else "suspend"
            if (session.sendKey(id, action)) remoteSuspended = !remoteSuspended
        }
    }

    fun stopMirror() {
        onMain {
            // Mirroring state is cleared later by finishMedia, through the session sink, not here.
            if (mirrorDeviceId == null) return@onMain
            lastMirrorStopCaller = "stop_mirror"
            session.stopMedia()
        }
    }

    /**
     * Capture is started only for the mirror device that is still the connected one, and only if
     * no capture is already running.
     */
    private fun onMirrorStart(mirrorWidth: Int, mirrorHeight: Int, fps: Int) {
        enqueue {
            val deviceId = mirrorDeviceId ?: return@enqueue
            if ((deviceId != session.connectedId) || !session.isConnected() || captureListener != null) return@enqueue

            // The bound activity is tried first, then the resumed one, then the started one; if
            // none is live, the error is reported and mirroring is stopped.
            val activity = bindActivity.get()
                ?: ActivityTracker.getResumedActivity() as? FragmentActivity
                ?: ActivityTracker.startedActivity?.get() as? FragmentActivity
            if ((activity == null) || (activity.isFinishing) || (activity.isDestroyed)) {
                notifyError(deviceId, "capture_activity_unavailable")
                stopMirror()
                return@enqueue
            }

            val (matchedWidth, matchedHeight) = getMatchedResolution(mirrorWidth, mirrorHeight)
            this.matchedWidth = matchedWidth
            this.matchedHeight = matchedHeight
            // FPS is capped at 30 and falls back to 30 when the value is not positive: 60 becomes
            // 30, 24 stays 24 and 0 becomes 30.
            val targetFps = if (fps > 0) min(30, fps) else 30
            val config = MirrorStartParams(
                true, "video/avc", matchedWidth, matchedHeight,
                4_000_000, targetFps, 1, VideoRenderType.Default, mirrorParams.enableAudio,
                "", 4, 48_000, 128_000, R.drawable.icon_notification_remote,
                mirrorParams.notificationTitle, mirrorParams.notificationContent,
                mirrorParams.notificationClickTargets
            )
            config.maxFrameRate = targetFps
            val forwarder = CaptureEventForwarder(deviceId)
            captureListener = forwarder
            // The video flag is set before capture starts, so the first encoded frames are already
            // sent.
            videoChannelReady = true
            bitrateAdjuster = MirrorStats(4_000_000)
            CaptureManager.addListener(forwarder)
            CaptureManager.start(activity, dataCallback, config)
        }
    }

    private fun onAudioStart() {
        // Audio flows only if the session is still connected when the event is handled.
        enqueue { audioChannelReady = session.isConnected() }
    }

    private fun onAudioStop() {
        enqueue { audioChannelReady = false }
    }

    private fun onVideoStop() {
        enqueue {
            // Media is stopped only on a live, connected session that is not already stopping, so
            // a second stop event does nothing.
            if (session.state == com.dalvevan.airplay_mirror_sender.SessionController.State.CONNECTED && session.isLive && !session.mediaStopping) {
                session.stopMedia()
            }
        }
    }

    /**
     * Usage samples collect for more than a second and are then averaged. Above 3% the bitrate
     * halves with a floor of 128,000 (4,000,000 becomes 2,000,000; 200,000 becomes 128,000). At or
     * below 3% it doubles up to the adjuster's initial value. The samples are then cleared,
     * whether or not the bitrate changed.
     */
    private fun onVideoBufferStatus(usage: Double) {
        enqueue {
            if (captureListener == null || !session.isConnected()) return@enqueue
            val adjuster = bitrateAdjuster
            adjuster.samples.add(usage)
            val now = System.currentTimeMillis()
            if (now - adjuster.lastUpdateMillis > 1000) {
                val average = adjuster.samples.average()
                Logger.debug("BitrateAdjuster", "updateUsage average ${"%.2f".format(average * 100)} percent")
                val adjusted = when {
                    average > 0.03 && adjuster.current > 128_000 -> {
                        adjuster.current = max(128_000, adjuster.current / 2)
                        true
                    }

                    average <= 0.03 && adjuster.current < adjuster.initial -> {
                        adjuster.current = min(adjuster.initial, adjuster.current * 2)
                        true
                    }

                    else -> false
                }
                if (adjusted) {
                    Logger.debug("BitrateAdjuster", "adjust bitrate to ${adjuster.current}")
                    CaptureManager.recorder?.setBitrate(adjuster.current)
                }
                adjuster.samples.clear()
                adjuster.lastUpdateMillis = now
            }
        }
    }

    // ====================================================================
    // CAST
    // ====================================================================
    private var remoteSuspended = false

    /**
     * A cast is refused while mirroring or another cast is active, and it is marked as playing
     * only if startMedia accepts it.
     */
    fun startCastVideo(url: String) {
        onMain {
            if (mirrorDeviceId != null || castPlaying) return@onMain
            if (session.startMedia { startCastNative(url, false) }) {
                castPlaying = true
                notifyCastStatus(CastStatus.LOADING)
            }
        }
    }

    fun stopCast() {
        onMain {
            if (castPlaying) session.stopMedia()
        }
    }

    /**
     * Unknown state strings map to IDLE; updates are dropped after the cast ends or the session
     * drops.
     */
    private fun onCastStateListener(rate: Double, state: String, position: Long, duration: Long) {
        enqueue {
            if (!castPlaying) return@enqueue
            if (!session.isConnected()) return@enqueue
            val mapped = when (state) {
                "playing" -> CastStatus.PLAYING
                "paused" -> CastStatus.PAUSED
                "loading" -> CastStatus.LOADING
                else -> CastStatus.IDLE
            }
            Logger.debug(TAG, "onCastStateListener " + state)
            notifyCastStatus(mapped)
            notifyCastPosition(rate, position, duration)
        }
    }

    // ====================================================================
    // SESSION events  (event loop on application thread)
    // ====================================================================
    private fun onConnectSuccess(uuid: String) {
        // A callback whose token is not the current one, or that arrives when the session is not
        // connecting, is ignored. Listeners receive the target's uuid rather than the token.
        enqueue {
            if (uuid != session.callbackToken || session.state != com.dalvevan.airplay_mirror_sender.SessionController.State.CONNECTING) return@enqueue
            session.state = com.dalvevan.airplay_mirror_sender.SessionController.State.CONNECTED
            session.pendingCodeIsPin = null
            session.usedPin = false
            val id = session.target!!.uuid
            statusListeners.forEach { it.onConnected(id) }
            session.resumeMedia()
        }
    }

    private fun onClose(uuid: String) {
        enqueue {
            // Any known token sets the stop tag, but only the current token goes on to reset the
            // session.
            if (session.findByToken(uuid) != null) {
                lastMirrorStopCaller = "onClose"
            }
            if (uuid != session.callbackToken) return@enqueue
            val id = session.target!!.uuid

            if (session.state == com.dalvevan.airplay_mirror_sender.SessionController.State.CONNECTING)
                session.pendingClose = SessionController.Pending(uuid, id)
            // When a close arrives without our own CLOSING request, the desired target and any
            // retry are dropped, so the session does not reconnect by itself.
            val userClose = session.state != com.dalvevan.airplay_mirror_sender.SessionController.State.CLOSING
            if (userClose) {
                session.desired = null
                session.scheduledConnect = null
            }
            session.state = com.dalvevan.airplay_mirror_sender.SessionController.State.IDLE
            session.callbackToken = null
            session.target = null
            session.isLive = false
            session.mediaStopping = false
            session.closeRequested = false
            session.pendingCodeIsPin = null
            session.usedPin = false

            // The session is fully reset before listeners are told, then connectDesired starts any
            // target that connectSession queued behind the close.
            with(session.sink) { if (userClose) onMediaFinished(); onDisconnected(id) }
            session.connectDesired()
        }
    }

    private fun onConnectError(uuid: String, url: String, status: Int, msg: String) {
        enqueue {
            if (session.findByToken(uuid) == null) return@enqueue
            Logger.error(TAG, "AirPlay error url=$url status=$status msg=$msg")
            // A send_key failure with status 0 is only logged and does not count as a connection
            // error.
            if (url == "remote/send_key" && status == 0) return@enqueue
            session.handleConnectError(uuid, msg, null)
        }
    }

    private fun onConnectErrorRetry(uuid: String, retryDelaySec: Int) {
        enqueue { session.handleConnectError(uuid, "error_retry", retryDelaySec) }
    }

    private fun onTeardown() {
        enqueue {
            // Ignored when idle or when no media is live or stopping. Only a teardown that was not
            // requested calls onMediaFinished here.
            if (session.state == com.dalvevan.airplay_mirror_sender.SessionController.State.IDLE || !(session.isLive || session.mediaStopping)) return@enqueue
            val pending = session.mediaStopping
            session.isLive = false
            session.mediaStopping = false

            if (!pending) session.sink.onMediaFinished()

            // While closing, closeNative is called once, guarded by closeRequested; otherwise the
            // session resumes queued media.
            if (session.state == com.dalvevan.airplay_mirror_sender.SessionController.State.CLOSING) {
                if (!session.closeRequested) {
                    session.closeRequested = true
                    closeNative()
                }
            } else {
                session.resumeMedia()
            }
        }
    }

    private fun onRequirePin(uuid: String) {
        enqueue { session.requestPairCode(uuid, true) }
    }

    private fun onRequirePassword(uuid: String) {
        enqueue { session.requestPairCode(uuid, false) }
    }

    internal fun sendRemoteKey(id: String, key: String) {
        onMain { session.sendKey(id, key) }
    }

    /**
     * Resets every session field, finishes media, reports a disconnect if a target existed, and
     * stops the native side; the stored config remains, so a later connect loads it again.
     */
    fun release() = onMain {
        val id = session.target?.uuid
        session.state = com.dalvevan.airplay_mirror_sender.SessionController.State.IDLE
        session.target = null
        session.desired = null
        session.callbackToken = null
        session.pendingClose = null
        session.scheduledConnect = null
        session.isLive = false
        session.mediaStopping = false
        session.pendingCodeIsPin = null
        session.usedPin = false
        session.closeRequested = false
        with(session.sink) { onMediaFinished(); if (id != null) onDisconnected(id) }
        if (nativeReady) {
            stopNative()
            nativeReady = false
        }
    }

    // ====================================================================
    // MEDIA data
    // ====================================================================
    private fun sendAudio(data: ByteArray, pts: Long) {
        if (audioChannelReady) {
            sendAudioNative(data, pts)
        }
    }

    private fun sendRawAudio(data: ByteArray, pts: Long) {
        // Failures are only logged; the frame is not retried.
        if (audioChannelReady && !sendRawAudioNative(
                data, pts, RAW_AUDIO_SAMPLE_RATE, RAW_AUDIO_CHANNELS,
                RAW_AUDIO_PCM_FORMAT, RAW_AUDIO_INTERLEAVED
            )
        ) {
            Logger.error(TAG, "sendRawAudio failed size=" + data.size)
        }
    }

    /**
     * Public, yet still gated by the video flag, so frames sent outside an active capture are
     * dropped.
     */
    fun sendVideo(data: ByteArray, pts: Long, width: Int, height: Int) {
        if (videoChannelReady) {
            sendVideoNative(data, pts, width, height)
        }
    }

    // ====================================================================
    // NATIVE
    // ====================================================================
    external fun closeNative()

    external fun connectNative(uuid: String, ip: String, port: Int)

    private external fun sendAudioNative(data: ByteArray, pts: Long)

    private external fun sendKeyCodeNative(usagePage: Int, usage: Int): Boolean

    external fun sendKeyNative(key: String): Boolean

    private external fun sendRawAudioNative(
        data: ByteArray, pts: Long, sampleRate: Int, channels: Int,
        sampleFormat: Int, interleaved: Boolean
    ): Boolean

    private external fun sendVideoNative(data: ByteArray, pts: Long, width: Int, height: Int)

    private external fun setPasswordNative(password: String)

    private external fun setPinNative(pin: String)

    private external fun startCastNative(url: String, isAudio: Boolean)

    private external fun startMirrorNative(useAlac: Boolean)

    /**
     * Called once by ensureNative, after both libraries have loaded.
     */
    private external fun startNative(storageFile: String, mirrorNotifyName: String)

    private external fun stopNative()

    private external fun teardownNative()

    external fun castPause()

    external fun castPlay()

    external fun setCastPosition(position: Long)

}
