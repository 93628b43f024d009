/*
 * Runs one screen-mirroring WebRTC session at a time. init loads the native library, creates a
 * shared EGL context and starts a signaling server. startScreenCapture builds, only once, a peer
 * connection factory with an H264-only hardware encoder and an audio module whose recorded buffers
 * are replaced with playback audio. It then wires a screen capturer, a video track and an optional
 * audio track into a new peer connection. Session setup and teardown both run on the running
 * handler's thread, and sessionId is bumped at each start and each release, so callbacks tied to
 * an older peer connection fail isSessionActive and do nothing. ICE state changes drive keyframe
 * requests, the delayed audio enable and listener events, while releaseSessionLocked is the only
 * path that sets the engine back to stopped.
 */
package com.dalvevan.webmirror

import android.content.Context
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.ui4.Logger2 as Logger
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.EncodedImage
import org.webrtc.HardwareVideoDecoderFactory
import org.webrtc.HardwareVideoEncoderFactory
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsReport
import org.webrtc.RtpParameters
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCodecInfo
import org.webrtc.VideoCodecStatus
import org.webrtc.VideoEncoder
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoFrame
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.sqrt
import remote.common.utils.DeviceUtils

/**
 * WebRTC engine: ScreenCapturer + PeerConnectionFactory + signaling connection management.
 *
 * Threading: session work runs on [runningHandler] (a single HandlerThread); [mainHandler] polls
 * peer connection stats.
 */
object WebRtcEngine {

    private const val TAG = "WebRtcEngine"

    private var appContext: Context? = null

    /**
     * Set only when a step of init fails, to the error's message or, if it has none, to its
     * class's simple name; startScreenCapture logs it when it refuses to run.
     */
    var initErrorMessage: String? = null
        private set

    /**
     * Once true it stays true, because init stores appContext before any step that can fail, so
     * every later init call returns at its first guard.
     */
    private var initFailed = false

    /** Whether the engine has been initialized and is ready to start capture. */
    val isReady: Boolean get() = appContext != null && !initFailed

    /**
     * Reports the port the server actually listens on; before init, or after the server failed to
     * start, it falls back to the preferred port (8180 unless init passed another).
     */
    val signalingPort: Int get() = signalingServer?.listeningPort ?: preferredSignalingPort

    /** True while a capture session is running. */
    val isMirroring: Boolean get() = !isStopped

    /**
     * Assigned in init; stopScreenCapture checks isInitialized before touching it, and
     * startScreenCapture reaches it only after isReady, which needs init to have run.
     */
    private lateinit var runningHandler: Handler
    /**
     * The stats poll reposts itself here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val runningThread = HandlerThread("WebRtcEngine")
    private var eglBaseContext: EglBase.Context? = null
    private var signalingServer: WebRtcSignalingServer? = null
    private var preferredSignalingPort = 8180
    private var factory: PeerConnectionFactory? = null
    private var audioDeviceModule: JavaAudioDeviceModule? = null
    private var peerConnection: PeerConnection? = null
    private var videoCapturer: ScreenCapturerAndroid? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var videoSource: VideoSource? = null
    private var audioSource: AudioSource? = null
    private var videoTrack: VideoTrack? = null
    private var audioTrack: AudioTrack? = null
    /**
     * Incremented both at each start and at each release, so a session's id stops matching as soon
     * as that session is torn down.
     */
    private var sessionId = 0
    private var isStopped = true
    /**
     * Read and written inside peer connection observer callbacks as well as on the running thread.
     */
    @Volatile
    private var iceEverConnected = false
    /**
     * Copied from params.enableAudio at start; it gates scheduleAudioEnable together with
     * audioEnablePending.
     */
    private var enableAudioForSession = false
    /**
     * True from the moment the audio track is created disabled until enableAudioRunnable turns it
     * on.
     */
    private var audioEnablePending = false

    private val eventListeners = CopyOnWriteArrayList<EventListener>()
    /**
     * Shared with every SafeVideoEncoder created by this engine's factory: requestKeyframe sets
     * it, and the encoder consumes it with compareAndSet on the next encode.
     */
    private val pendingKeyFrameRequest = AtomicBoolean(false)
    /**
     * The stats loop keeps rescheduling itself only while this is true; release sets it false.
     */
    private var statsMonitoring = false

    private const val AUDIO_ENABLE_DELAY_MS = 300L
    private const val AUDIO_NOISE_GATE_RMS_THRESHOLD = 350.0
    /**
     * Both retries are posted together, each measured from the time of scheduling, so after ICE
     * connects at t=0 they run at 100 ms and at 300 ms.
     */
    private val KEYFRAME_RETRY_DELAYS_MS = longArrayOf(100, 300)
    /**
     * Consecutive NO_OUTPUT results from encode before the overload callback fires; at 30 fps, 60
     * such frames is about two seconds.
     */
    private const val ENCODER_NO_OUTPUT_STREAK_THRESHOLD = 60
    private const val PROBE_INTERVAL_MS = 2000L

    /**
     * scheduleKeyframeRetries posts and cancels this runnable; release removes any pending copies.
     */
    private val keyframeRetryRunnable: Runnable = WebRtcEngineStartRunnable()

    /**
     * Does nothing once the session is inactive; requestKeyframe repeats the same check before it
     * sets the flag.
     */
    fun runKeyframeRetry() {
        if (!isSessionActive()) return
        requestKeyframe("ice-connected-retry")
    }

    /**
     * Runs on the running thread AUDIO_ENABLE_DELAY_MS after ICE connects. It returns early if the
     * session ended or the track is already on, and clearing audioEnablePending stops later
     * CONNECTED or COMPLETED events from scheduling it again.
     */
    private val enableAudioRunnable = Runnable {
        if (!isSessionActive() || !audioEnablePending) return@Runnable
        audioTrack?.setEnabled(true)
        audioEnablePending = false
        Logger.log(TAG, "audio track enabled after ICE connect")
    }

    /**
     * The next poll is posted from inside the getStats callback, so polls are spaced one second
     * after each report arrives rather than at a fixed rate. If peerConnection is null, no
     * callback fires and the loop ends.
     */
    private val statsMonitor = object : Runnable {
        override fun run() {
            if (statsMonitoring) {
                peerConnection?.getStats { report ->
                    onPeerConnectionStats(report)
                    if (statsMonitoring) {
                        mainHandler.postDelayed(this, 1000)
                    }
                }
            }
        }
    }

    /**
     * Re-posts itself every PROBE_INTERVAL_MS on the running thread; returning without a repost,
     * once probing is off or the session is inactive, ends the loop.
     */
    private val diagnosticsProbe = object : Runnable {
        override fun run() {
            val diag = MirrorDiagnostics
            if (!diag.probeEnabled || !isSessionActive()) return
            diag.beginProbe()
            runningHandler.postDelayed(this, PROBE_INTERVAL_MS)
        }
    }

    fun addEventListener(listener: EventListener) {
        // addIfAbsent keeps a listener registered twice from receiving each event twice.
        eventListeners.addIfAbsent(listener)
    }

    fun removeEventListener(listener: EventListener) {
        eventListeners -= listener
    }

    /**
     * @param appContext application context
     * @param preferredSignalingPort port the signaling server is set up from
     */
    fun init(appContext: Context, preferredSignalingPort: Int) {
        // Only the first call does any work; any later call returns here, even one that follows a
        // failed init.
        if (this.appContext != null) return
        this.appContext = appContext.applicationContext
        WebRtcEngine.preferredSignalingPort = preferredSignalingPort
        // The thread must be started before its looper exists, so the handler is created after
        // start.
        runningThread.start()
        runningHandler = Handler(runningThread.looper)

        // Catches Error rather than Exception, because a native library that fails to load raises
        // an Error subclass.
        try {
            val options = PeerConnectionFactory.InitializationOptions.builder(appContext)
                .setNativeLibraryName("jingle_peerconnection_so")
                .setFieldTrials(LowLatencyWebRtc.FIELD_TRIALS)
                .createInitializationOptions()
            PeerConnectionFactory.initialize(options)
        } catch (e: Error) {
            initFailed = true
            initErrorMessage = e.message ?: e.javaClass.simpleName
            Logger.logError(TAG, "PeerConnectionFactory init error=$initErrorMessage", null)
            return
        }
        try {
            // This EGL context is shared by the encoder factory, the decoder factory and each
            // session's SurfaceTextureHelper.
            eglBaseContext = EglBase.create().eglBaseContext
        } catch (e: Error) {
            initFailed = true
            initErrorMessage = e.message ?: e.javaClass.simpleName
            Logger.logError(TAG, "EglBase init error=$initErrorMessage", null)
            return
        }

        // signalingPort reads the bound port back from the server instead of assuming the
        // preferred one.
        val actualPort = DeviceUtils.findAvailablePort(preferredSignalingPort)
        // The first lambda reads peerConnection each time it is called, so the server always sees
        // the current session's connection, or null between sessions. The second lambda stops
        // capture, and the third ignores the JSON it receives.
        signalingServer = WebRtcSignalingServer(
            actualPort,
            { peerConnection },
            { stopScreenCapture() },
            { _: JSONObject -> }
        )
        // If start throws, signalingServer is set back to null, so signalingPort falls back to the
        // preferred port and isReady stays false.
        try {
            signalingServer?.start()
        } catch (e: Exception) {
            initFailed = true
            initErrorMessage = e.message ?: e.javaClass.simpleName
            signalingServer = null
            Logger.logError(TAG, "Signaling server start error=$initErrorMessage", e)
            return
        }
        Logger.log(TAG, "Initialized signalingServer port=$signalingPort")
    }

    /**
     * Asks the encoder to emit a keyframe on the next encode.
     */
    private fun requestKeyframe(reason: String) {
        // Sets the flag and then prods the capture surface to deliver a frame, so the flag is
        // consumed promptly even when the screen is not changing.
        if (!isSessionActive()) return
        pendingKeyFrameRequest.set(true)
        surfaceTextureHelper?.forceFrame()
        Logger.log(TAG, "requestKeyframe reason=$reason")
    }

    private fun zeroPcmBuffer(buffer: java.nio.ByteBuffer, bytesRead: Int) {
        val out = buffer
        // Absolute puts leave the buffer's position and limit unchanged, which the audio module
        // still relies on.
        for (i in 0 until bytesRead) out.put(i, 0)
    }

    /**
     * Each recorded buffer carries the phone's playback audio, not the microphone's: silence
     * until a projection's playback capture delivers a full buffer.
     */
    private fun replaceWithPlaybackAudio(channelCount: Int, sampleRate: Int, buffer: java.nio.ByteBuffer) {
        // The whole capacity is replaced. If the playback read returns fewer bytes than that, 0
        // for example, the buffer is zeroed instead, so no microphone data or partial buffer is
        // sent.
        val bytes = buffer.capacity()
        val playback = ByteArray(bytes)
        if (PlaybackCapture.read(playback, sampleRate, channelCount) == bytes) {
            for (i in 0 until bytes) buffer.put(i, playback[i])
        } else {
            zeroPcmBuffer(buffer, bytes)
        }
    }

    /**
     * Reads little-endian 16-bit samples through a duplicate, so the caller's position and limit
     * are not changed, and an odd trailing byte is ignored. For example, samples 300 and -400 give
     * sqrt((90000+160000)/2), about 353.6.
     */
    private fun pcm16Rms(buffer: java.nio.ByteBuffer, bytesRead: Int): Double {
        val sampleCount = bytesRead / 2
        if (sampleCount <= 0) return 0.0
        var sumSquares = 0.0
        val shortBuffer = buffer.duplicate().order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        shortBuffer.limit(sampleCount)
        while (shortBuffer.hasRemaining()) {
            val sample = shortBuffer.get().toDouble()
            sumSquares += sample * sample
        }
        return sqrt(sumSquares / sampleCount)
    }

    /**
     * Called without an argument, it checks the current session; observer callbacks pass the sid
     * they captured, so events from a released connection fail the check.
     */
    private fun isSessionActive(sid: Int = sessionId): Boolean =
        !isStopped && peerConnection != null && sid == sessionId

    /**
     * This only picks what the audio module records from; the record callback overwrites every
     * buffer with playback audio or silence.
     */
    private fun admFallbackAudioSource(): Int = MediaRecorder.AudioSource.UNPROCESSED

    /**
     * Playback capture needs a projection and API 29 (Q) or later; otherwise audio is skipped and
     * the session runs with video only.
     */
    private fun canUsePlaybackAudioCapture(mediaProjection: MediaProjection?): Boolean =
        mediaProjection != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

    /**
     * Echo cancellation, gain control and the high-pass filter are turned off so the playback
     * audio passes unaltered; only noise suppression stays on.
     */
    private fun buildAudioConstraints(): MediaConstraints =
        MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair("googEchoCancellation", "false"))
            mandatory.add(MediaConstraints.KeyValuePair("googAutoGainControl", "false"))
            mandatory.add(MediaConstraints.KeyValuePair("googNoiseSuppression", "true"))
            mandatory.add(MediaConstraints.KeyValuePair("googHighpassFilter", "false"))
        }

    /**
     * Requires factory to be set, so it is called only after ensureFactory succeeds. The track
     * starts disabled and pending, and scheduleAudioEnable turns it on after ICE connects.
     */
    private fun attachAudioTrack(logLabel: String) {
        audioDeviceModule?.setNoiseSuppressorEnabled(true)
        val constraints = buildAudioConstraints()
        val source = factory!!.createAudioSource(constraints)
        audioSource = source
        val track = factory!!.createAudioTrack("audio", source)
        audioTrack = track
        track?.setEnabled(false)
        audioEnablePending = true
        peerConnection?.addTrack(audioTrack, listOf("stream"))
        Logger.log(TAG, "audio: $logLabel")
    }

    /**
     * The default argument throws IllegalArgumentException if no audio module exists;
     * ensureFactory uses that form only after a factory, and with it a module, was built. A null
     * projection leaves the module's projection unchanged.
     */
    private fun bindPlaybackAudioCapture(
        mediaProjection: MediaProjection?,
        adm: JavaAudioDeviceModule = requireNotNull(audioDeviceModule),
    ) {
        if (mediaProjection == null) return
        adm.setMediaProjection(mediaProjection)
    }

    /**
     * The factory and audio module are built once and reused across sessions, and later calls just
     * bind the new projection. When no H264 encoder is advertised, it releases the module, leaves
     * factory null and returns false, so the next start tries again.
     */
    private fun ensureFactory(context: Context, egl: EglBase.Context, mediaProjection: MediaProjection?): Boolean {
        if (factory != null) {
            bindPlaybackAudioCapture(mediaProjection)
            return true
        }
        val adm =
            JavaAudioDeviceModule.builder(context)
                .setAudioSource(admFallbackAudioSource())
                .setUseHardwareAcousticEchoCanceler(false)
                .setUseHardwareNoiseSuppressor(true)
                .setEnableVolumeLogger(false)
                .setAudioRecordDataCallback { _, channelCount, sampleRate, buffer ->
                    replaceWithPlaybackAudio(channelCount, sampleRate, buffer)
                }
                .createAudioDeviceModule()
        bindPlaybackAudioCapture(mediaProjection, adm)
        // The encoder factory receives the overload callback and the shared keyframe flag, so
        // every encoder it creates can stop the session and honour requestKeyframe.
        val encoderFactory = H264HardwareVideoEncoderFactory(
            egl,
            { reportEncoderOverload("encoder-queue-full") },
            pendingKeyFrameRequest,
        )
        val supportedCodecs = encoderFactory.supportedCodecs
        val supportedCodecsText = supportedCodecs.joinToString { it.name + it.params }
        Logger.log(TAG, "encoder supportedCodecs(H264-only)=$supportedCodecsText")
        if (supportedCodecs.none { it.name.equals("H264", ignoreCase = true) }) {
            Logger.logError(TAG, "No H264 hardware encoder advertised; abort capture", null)
            adm.release()
            return false
        }
        val decoderFactory = HardwareVideoDecoderFactory(egl)
        // Turns off the network monitor and adds bit 1 shl 2 to the ignore mask, keeping any bits
        // already set.
        val opts = PeerConnectionFactory.Options().apply {
            disableNetworkMonitor = true
            networkIgnoreMask = networkIgnoreMask or (1 shl 2)
        }
        // The module is stored only after the H264 check passes, so the failure path never leaves
        // a released module in this field.
        audioDeviceModule = adm
        factory = PeerConnectionFactory.builder()
            .setOptions(opts)
            .setAudioDeviceModule(adm)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .createPeerConnectionFactory()
        return true
    }

    /**
     * Returns at once and posts the work to the running thread. Capture parameters are resolved on
     * the caller's thread before that.
     */
    fun startScreenCapture(context: Context, mediaProjection: MediaProjection?, params: WebMirrorParams) {
        if (!isReady) {
            Logger.logError(TAG, "startScreenCapture skipped: engine not ready error=$initErrorMessage", null)
            return
        }
        // With no EGL context it returns silently, with nothing logged or notified.
        val egl = eglBaseContext ?: return
        val capture = MirrorParamCalculator.resolveCaptureParams(
            params.videoWidth,
            params.videoHeight,
            params.videoFrameRate,
        )
        runningHandler.post {
            signalingServer?.resetSession()
            // Any previous session is torn down without notifying listeners, since a new session
            // follows straight away.
            if (!isStopped || peerConnection != null || videoCapturer != null) {
                releaseSessionLocked(notifyStopped = false)
            }
            // Every callback and runnable for this session captures this id.
            val sid = ++sessionId
            isStopped = false
            iceEverConnected = false
            MirrorDiagnostics.resetSession()
            lastBytesSent = BigInteger.ZERO
            lastTime = 0L
            // Clears flags and retries left from an earlier session, so they cannot fire a
            // keyframe into this one.
            pendingKeyFrameRequest.set(false)
            runningHandler.removeCallbacks(keyframeRetryRunnable)
            Logger.log(
                TAG,
                "Starting screen capture ${capture.width}x${capture.height}@${capture.fps}fps sid=$sid",
            )
            enableAudioForSession = params.enableAudio
            audioEnablePending = false
            // If no H264 encoder is found, the half-started session is released and listeners get
            // onMirrorStopped.
            if (!ensureFactory(context, egl, mediaProjection)) {
                releaseSessionLocked(notifyStopped = true)
                return@post
            }
            // The peer connection must exist before the tracks are added to it below.
            initPeerConnection(sid)

            videoCapturer = ScreenCapturerAndroid(
                mediaProjection,
                object : MediaProjection.Callback() {
                    // Called when the projection ends; stopScreenCapture then releases the
                    // session, blocking up to 5 s unless it is already on the running thread.
                    override fun onStop() {
                        Logger.log(TAG, "MediaProjection stopped")
                        stopScreenCapture()
                    }
                },
            )
            // false passes isScreencast as false to the video source.
            val videoSource = factory!!.createVideoSource(false)
            this.videoSource = videoSource

            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", egl, true)
            videoTrack = factory!!.createVideoTrack("video", videoSource)
            videoTrack?.setEnabled(true)
            videoCapturer?.initialize(surfaceTextureHelper, context, videoSource.capturerObserver)
            peerConnection?.addTrack(videoTrack, listOf("stream"))

            // Cleared again after setup, so the first encodes use WebRTC's own frame types until
            // ICE connects and requests a keyframe.
            pendingKeyFrameRequest.set(false)

            if (params.enableAudio) {
                if (canUsePlaybackAudioCapture(mediaProjection)) {
                    attachAudioTrack("playback capture via MediaProjection")
                } else {
                    Logger.logError(
                        TAG,
                        "enableAudio requires MediaProjection playback capture " +
                            "(API ${android.os.Build.VERSION.SDK_INT}, projection=$mediaProjection)",
                        null,
                    )
                }
            }

            // Encoder limits can be applied only once the video track has a sender.
            val videoSender = peerConnection?.senders?.find { it.track()?.kind() == "video" }
            if (videoSender != null) {
                tuneEncoder(
                    videoSender,
                    capture.width,
                    capture.height,
                    capture.fps,
                    capture.maxBitrate,
                    capture.startBitrate,
                )
            }

            // The signaling server is told it is ready only after all tracks are added, so an
            // offer or answer built from this point includes them.
            signalingServer?.onSignalingReady()

            // If starting capture throws, the whole session is released and listeners are
            // notified.
            try {
                videoCapturer?.startCapture(capture.width, capture.height, capture.fps)
            } catch (e: Exception) {
                Logger.logError(TAG, "Failed to start video capture: ${e.message}", e)
                releaseSessionLocked(notifyStopped = true)
                return@post
            }
        }
    }

    /**
     * Does nothing before init.
     */
    fun stopScreenCapture() {
        if (!::runningHandler.isInitialized) return
        // On the running thread it releases directly, because posting and then waiting would block
        // the very thread that has to run the post.
        if (Looper.myLooper() == runningHandler.looper) {
            releaseSessionLocked(notifyStopped = true)
            return
        }
        val latch = CountDownLatch(1)
        runningHandler.post {
            try {
                releaseSessionLocked(notifyStopped = true)
            } finally {
                latch.countDown()
            }
        }
        // On timeout it logs and returns. The posted release still runs whenever the thread
        // reaches it.
        val completed = latch.await(5000, TimeUnit.MILLISECONDS)
        if (!completed) {
            Logger.logError(TAG, "stopScreenCapture timed out after 5000ms", null)
        }
    }

    /**
     * Hold the last video bytesSent and the wall-clock time of that report; both are reset to zero
     * at every start and release.
     */
    private var lastBytesSent = BigInteger.ZERO
    private var lastTime = 0L

    /**
     * Folds one stats report into a few values. When several entries of the same type match, the
     * last one met in the map's iteration order wins. A missing value, or one of an unexpected
     * type, is treated as absent and keeps the earlier value.
     */
    private fun onPeerConnectionStats(report: RTCStatsReport) {
        var rttSec: Double? = null
        var bytesSent: BigInteger? = null
        var framesSent: Long? = null
        var audioBytesSent: BigInteger? = null
        report.statsMap.values.forEach { stats ->
            when (stats.type) {
                "candidate-pair" -> {
                    // A pair counts if it succeeded or is nominated. An RTT of 0 or less is
                    // ignored, so only positive values, in seconds, are kept.
                    if (stats.members["state"] == "succeeded" || stats.members["nominated"] == true) {
                        rttSec = (stats.members["currentRoundTripTime"] as? Number)?.toDouble()
                            ?.takeIf { it > 0 } ?: rttSec
                    }
                }
                "outbound-rtp" -> {
                    val kind = stats.members["kind"] as? String
                    when (kind) {
                        "video" -> {
                            bytesSent = stats.members["bytesSent"] as? BigInteger ?: bytesSent
                            framesSent = (stats.members["framesSent"] as? Number)?.toLong() ?: framesSent
                        }
                        "audio" -> {
                            audioBytesSent = stats.members["bytesSent"] as? BigInteger ?: audioBytesSent
                        }
                    }
                }
            }
        }
        bytesSent?.let {
            val now = System.currentTimeMillis()
            lastBytesSent = it
            lastTime = now
        }
        // Always forwarded, even when a report carried none of these values, so diagnostics
        // receive nulls rather than stale numbers.
        MirrorDiagnostics.applyStats(
            isSessionActive(),
            audioTrack?.enabled() == true,
            audioEnablePending,
            rttSec,
            bytesSent,
            framesSent,
            audioBytesSent,
        )
    }

    /**
     * Encoder callbacks arrive on the encoder's thread, so the release is posted to the running
     * thread. The isStopped check keeps repeated reports after a stop from doing anything.
     */
    private fun reportEncoderOverload(reason: String) {
        runningHandler.post {
            if (isStopped) return@post
            Logger.logError(TAG, "Encoder overload ($reason), stopping session", null)
            releaseSessionLocked(notifyStopped = true)
        }
    }

    private fun initPeerConnection(sid: Int) {
        // An empty ICE server list means no STUN or TURN, so only local candidates are gathered.
        val rtcConfig = PeerConnection.RTCConfiguration(emptyList()).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            // Keeps video sending even when the estimated bandwidth falls below the minimum
            // bitrate.
            suspendBelowMinBitrate = false
            disableIPv6OnWifi = true
            maxIPv6Networks = 1
        }
        // The observer captures sid, so every callback below can tell whether it still belongs to
        // the current session.
        peerConnection = factory!!.createPeerConnection(rtcConfig, object : PeerConnection.Observer {
            override fun onSignalingChange(newState: PeerConnection.SignalingState) {
                Logger.log(TAG, "Signaling state changed: $newState")
                // A remote offer arriving tells listeners the receiver is ready, but only for the
                // current session.
                if (newState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER && isSessionActive(sid)) {
                    for (listener in eventListeners) {
                        listener.onReceiverReady()
                    }
                }
            }

            override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
                Logger.log(TAG, "ICE connection state changed: $newState")
                // Stale sessions pass this check only for CLOSED, and the CLOSED branch again
                // requires an active session, so events from an old connection never reach
                // listeners.
                if (!isSessionActive(sid) && newState != PeerConnection.IceConnectionState.CLOSED) return
                when (newState) {
                    // Every CONNECTED, including a reconnect after DISCONNECTED, requests a
                    // keyframe and schedules retries, but onMirrorStart fires only on the first
                    // connect of the session.
                    PeerConnection.IceConnectionState.CONNECTED -> {
                        if (!isSessionActive(sid)) return
                        requestKeyframe("ice-connected")
                        scheduleKeyframeRetries()
                        scheduleAudioEnable()
                        val firstConnect = !iceEverConnected
                        iceEverConnected = true
                        MirrorDiagnostics.onIceConnected()
                        if (MirrorDiagnostics.probeEnabled) {
                            runningHandler.removeCallbacks(diagnosticsProbe)
                            runningHandler.post(diagnosticsProbe)
                        }
                        if (firstConnect) {
                            for (l in eventListeners) l.onMirrorStart()
                        }
                    }
                    // No keyframe is requested here. If COMPLETED arrives with no CONNECTED before
                    // it, it still starts diagnostics and sends onMirrorStart, once.
                    PeerConnection.IceConnectionState.COMPLETED -> {
                        if (!isSessionActive(sid)) return
                        scheduleAudioEnable()
                        val firstConnect = !iceEverConnected
                        iceEverConnected = true
                        if (firstConnect) {
                            MirrorDiagnostics.onIceConnected()
                            if (MirrorDiagnostics.probeEnabled) {
                                runningHandler.post(diagnosticsProbe)
                            }
                        }
                        if (firstConnect) {
                            for (l in eventListeners) l.onMirrorStart()
                        }
                    }
                    PeerConnection.IceConnectionState.DISCONNECTED,
                    PeerConnection.IceConnectionState.FAILED,
                    PeerConnection.IceConnectionState.CLOSED -> {
                        // The session is not released here, so a later CONNECTED can resume it; it
                        // will not send onMirrorStart again, since iceEverConnected stays true.
                        if (isSessionActive(sid)) {
                            for (l in eventListeners) l.onMirrorStopped()
                        }
                    }
                    else -> Unit
                }
            }

            override fun onIceConnectionReceivingChange(b: Boolean) {}

            override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {}

            override fun onIceCandidate(iceCandidate: IceCandidate) {
                if (!isSessionActive(sid)) return
                // The candidate is copied before posting, and the sid is checked again on the
                // running thread because the session may end before the post runs.
                val candidateCopy = IceCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp)
                runningHandler.post {
                    if (isSessionActive(sid)) {
                        signalingServer?.sendIceCandidate(candidateCopy)
                    }
                }
            }

            override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>?) {}

            override fun onAddStream(mediaStream: MediaStream) {}

            override fun onRemoveStream(mediaStream: MediaStream) {}

            override fun onDataChannel(dataChannel: DataChannel) {}

            override fun onRenegotiationNeeded() {}

            override fun onAddTrack(rtpReceiver: RtpReceiver?, mediaStreams: Array<MediaStream>?) {}

            override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
                Logger.log(TAG, "Connection state changed: $newState")
            }
        })
    }

    /**
     * Runs only on the running thread, and every caller in this object posts to it or is already
     * on it. When already idle it returns early, which makes repeated stops harmless.
     */
    private fun releaseSessionLocked(notifyStopped: Boolean) {
        if (isStopped && peerConnection == null && videoCapturer == null) {
            Logger.log(TAG, "releaseSessionLocked already idle, ignore")
            return
        }
        Logger.log(TAG, "Releasing WebRTC session notifyStopped=$notifyStopped")
        // Flags and sessionId change before anything is disposed, so callbacks fired during
        // disposal already see the session as inactive.
        isStopped = true
        sessionId++
        iceEverConnected = false
        statsMonitoring = false
        pendingKeyFrameRequest.set(false)
        enableAudioForSession = false
        audioEnablePending = false
        // Removes every pending periodic and delayed runnable so none of them outlives the
        // session.
        mainHandler.removeCallbacks(statsMonitor)
        runningHandler.removeCallbacks(keyframeRetryRunnable)
        runningHandler.removeCallbacks(enableAudioRunnable)
        runningHandler.removeCallbacks(diagnosticsProbe)
        MirrorDiagnostics.onIceDisconnected()
        MirrorDiagnostics.resetSession()
        signalingServer?.closeActiveClient()
        lastBytesSent = BigInteger.ZERO
        lastTime = 0L
        PlaybackCapture.release()
        try {
            // Capture stops before the peer connection is disposed. Each dispose below sits in its
            // own try, so one failure does not skip the rest.
            videoCapturer?.stopCapture()
        } catch (e: Exception) {
            Logger.logError(TAG, "Failed to stop video capture: ${e.message}", e)
        }
        peerConnection?.let {
            try {
                it.dispose()
            } catch (e: Exception) {
                Logger.logError(TAG, "PeerConnection.dispose failed: ${e.message}", e)
            }
        }
        peerConnection = null
        videoTrack = null
        audioTrack = null
        try {
            videoCapturer?.dispose()
        } catch (e: Exception) {
            Logger.logError(TAG, "videoCapturer.dispose failed: ${e.message}", e)
        }
        videoCapturer = null
        try {
            surfaceTextureHelper?.dispose()
        } catch (e: Exception) {
            Logger.logError(TAG, "surfaceTextureHelper.dispose failed: ${e.message}", e)
        }
        surfaceTextureHelper = null
        try {
            videoSource?.dispose()
        } catch (e: Exception) {
            Logger.logError(TAG, "videoSource.dispose failed: ${e.message}", e)
        }
        videoSource = null
        try {
            audioSource?.dispose()
        } catch (e: Exception) {
            Logger.logError(TAG, "audioSource.dispose failed: ${e.message}", e)
        }
        audioSource = null
        // Listeners hear onMirrorStopped last, after every resource is gone; with an earlier ICE
        // disconnect, a listener can receive it twice for one session.
        if (notifyStopped) {
            for (l in eventListeners) l.onMirrorStopped()
        }
    }

    private fun scheduleKeyframeRetries() {
        // Removing first keeps a burst of CONNECTED events from stacking retries; only the latest
        // pair of retries stays scheduled.
        runningHandler.removeCallbacks(keyframeRetryRunnable)
        for (delayMs in KEYFRAME_RETRY_DELAYS_MS) {
            runningHandler.postDelayed(keyframeRetryRunnable, delayMs)
        }
    }

    private fun scheduleAudioEnable() {
        // Schedules the enable only if audio was requested and a disabled track is waiting.
        if (!enableAudioForSession || !audioEnablePending) return
        runningHandler.removeCallbacks(enableAudioRunnable)
        runningHandler.postDelayed(enableAudioRunnable, AUDIO_ENABLE_DELAY_MS)
    }

    private fun tuneEncoder(sender: RtpSender, width: Int, height: Int, fps: Int, maxBitrate: Int, startBitrate: Int) {
        // Returns without changing anything if the sender has no parameters.
        val params = sender.parameters ?: return
        params.degradationPreference = RtpParameters.DegradationPreference.BALANCED
        params.encodings.forEach { enc ->
            enc.active = true
            enc.numTemporalLayers = 1
            enc.networkPriority = 3
            enc.maxFramerate = fps
            enc.maxBitrateBps = maxBitrate
            // A null minimum leaves no bitrate floor, so the encoder can go as low as congestion
            // control demands.
            enc.minBitrateBps = null
        }
        sender.setParameters(params)
        // Passes a minimum of 0 with the given start and max. For example, start 4000000 and max
        // 8000000 log as start=4.0Mbps max=8.0Mbps.
        peerConnection?.setBitrate(0, startBitrate, maxBitrate)
        Logger.log(TAG, "Encoder tuned ${width}x${height}@$fps" +
                " start=${startBitrate / 1e6}Mbps max=${maxBitrate / 1e6}Mbps")
    }

    /**
     * Hardware encoder factory that only exposes H264.
     */
    class H264HardwareVideoEncoderFactory(
        sharedContext: EglBase.Context,
        private val onEncoderQueueFullStreak: () -> Unit,
        private val pendingKeyFrame: AtomicBoolean,
    ) : VideoEncoderFactory {
        /**
         * The false and true arguments turn off Intel VP8 and turn on H264 High Profile in the
         * wrapped hardware factory.
         */
        private val hardware = HardwareVideoEncoderFactory(sharedContext, false, true)

        override fun createEncoder(info: VideoCodecInfo): VideoEncoder? {
            // Any codec other than H264 gets null, and so does a hardware encoder that fails to
            // create.
            if (!info.name.equals("H264", ignoreCase = true)) return null
            val encoder = hardware.createEncoder(info) ?: return null
            return SafeVideoEncoder(
                encoder,
                onEncoderQueueFullStreak,
                pendingKeyFrame,
                H264EncoderSupplier(),
                H264EncoderFactoryFunction(),
            )
        }

        override fun getSupportedCodecs(): Array<VideoCodecInfo> {
            // Because only H264 is advertised, the SDP offers no other video codec.
            return hardware.supportedCodecs.filter { it.name.equals("H264", ignoreCase = true) }.toTypedArray()
        }
    }

    /**
     * Wraps hardware encoder to handle keyframe requests and detect sustained NO_OUTPUT.
     */
    class SafeVideoEncoder(
        private val delegate: VideoEncoder,
        private val onQueueFullStreak: () -> Unit,
        private val pendingKeyFrame: AtomicBoolean,
        private val onEncodeEnter: () -> Unit,
        private val onNoOutputStreak: (Int) -> Unit,
    ) : VideoEncoder {
        /**
         * Counts encode calls that returned NO_OUTPUT in a row; any other status, or a release,
         * resets it.
         */
        private val consecutiveNoOutput = AtomicInteger(0)

        /**
         * Any Throwable is logged and turned into ERROR, and it also fires the overload callback.
         * Errors that are not Exceptions are logged without their stack trace.
         */
        private fun safeCall(name: String, block: () -> VideoCodecStatus): VideoCodecStatus = try {
            block()
        } catch (t: Throwable) {
            Logger.logError(TAG, "encoder.$name threw: ${t.message}", t as? Exception)
            onQueueFullStreak()
            VideoCodecStatus.ERROR
        }

        override fun initEncode(settings: VideoEncoder.Settings, callback: VideoEncoder.Callback): VideoCodecStatus =
            safeCall("initEncode") { delegate.initEncode(settings, callback) }

        override fun release(): VideoCodecStatus =
            safeCall("release") { consecutiveNoOutput.set(0); delegate.release() }

        /**
         * compareAndSet consumes the shared flag atomically, so only one encode forces each
         * requested keyframe.
         */
        override fun encode(frame: VideoFrame, info: VideoEncoder.EncodeInfo): VideoCodecStatus {
            try {
                onEncodeEnter()
                val forceKeyFrame = pendingKeyFrame.compareAndSet(true, false)
                val encodeInfo =
                    if (forceKeyFrame) {
                        VideoEncoder.EncodeInfo(arrayOf(EncodedImage.FrameType.VideoFrameKey))
                    } else {
                        info
                    }
                val status = delegate.encode(frame, encodeInfo)
                // A forced keyframe that produced no output puts the flag back, so the next frame
                // tries again.
                if (forceKeyFrame && status == VideoCodecStatus.NO_OUTPUT) {
                    pendingKeyFrame.set(true)
                }
                if (status == VideoCodecStatus.NO_OUTPUT) {
                    val streak = consecutiveNoOutput.incrementAndGet()
                    onNoOutputStreak(streak)
                    // On the 60th NO_OUTPUT in a row, the counter resets and the callback fires.
                    // With 59 in a row followed by one success, the counter returns to 0 and
                    // nothing fires.
                    if (streak >= ENCODER_NO_OUTPUT_STREAK_THRESHOLD) {
                        consecutiveNoOutput.set(0)
                        onQueueFullStreak()
                    }
                } else {
                    consecutiveNoOutput.set(0)
                }
                return status
            } catch (t: Throwable) {
                // A throw from encode resets the streak and fires the same callback as a
                // queue-full streak.
                Logger.logError(TAG, "encoder.encode threw: ${t.message}", t as? Exception)
                consecutiveNoOutput.set(0)
                onQueueFullStreak()
                return VideoCodecStatus.ERROR
            }
        }

        override fun setRateAllocation(allocation: VideoEncoder.BitrateAllocation, framerate: Int): VideoCodecStatus =
            safeCall("setRateAllocation") { delegate.setRateAllocation(allocation, framerate) }

        override fun setRates(parameters: VideoEncoder.RateControlParameters): VideoCodecStatus =
            safeCall("setRates") { delegate.setRates(parameters) }

        /**
         * These getters bypass safeCall, so anything they throw reaches the caller.
         */
        override fun getScalingSettings(): VideoEncoder.ScalingSettings = delegate.scalingSettings
        override fun getImplementationName(): String = delegate.implementationName
        override fun getEncoderInfo(): VideoEncoder.EncoderInfo = delegate.encoderInfo
        override fun getResolutionBitrateLimits(): Array<VideoEncoder.ResolutionBitrateLimits> = delegate.resolutionBitrateLimits
        override fun isHardwareEncoder(): Boolean = delegate.isHardwareEncoder
        override fun createNative(webrtcEnvRef: Long): Long = delegate.createNative(webrtcEnvRef)
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    interface EventListener {
        fun onMirrorStart() {}
        fun onMirrorStopped() {}
        fun onReceiverReady() {}
    }
}
