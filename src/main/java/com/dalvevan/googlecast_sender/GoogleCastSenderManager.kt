/*
 * Connects the screen capture pipeline to a native Cast mirroring sender. The ConnectionStatus
 * field moves from CONNECTING to CONNECTED in onConnected, and to MIRRORING when CaptureManager
 * reports CAPTURING. disconnect, onTeardown and onConnectFailed return it to DISCONNECTED. Each
 * change is announced to the registered listeners as a STATUS CastEvent. Encoded video frames are
 * passed to the native writer through handler, and audio goes to the native writers directly.
 * handler must be assigned before disconnect or onVideoData runs.
 */
package com.dalvevan.googlecast_sender

import android.content.Intent
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import androidx.fragment.app.FragmentActivity
import cast.CastError
import cast.CastEvent
import cast.CastEventType
import cast.ConnectionStatus
import app.ui4.Logger2
import render.VideoRenderType as RenderMode
import app.dispatch2.CaptureEvent
import app.dispatch2.CaptureManager
import app.dispatch2.CaptureEventType
import app.dispatch2.CaptureState
import app.dispatch2.MirrorDataCallback
import app.dispatch2.MirrorEventListener
import app.dispatch2.MirrorStartParams
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

object GoogleCastSenderManager : MirrorEventListener, MirrorDataCallback {

    val workerThread: HandlerThread = util.HubThread("google_cast_sender_manager")
    /**
     * Any call that posts to handler before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handler: Handler
    /**
     * A weak reference, so the singleton does not keep an activity alive. onConnected disconnects
     * if the activity has been collected.
     */
    var activityRef: WeakReference<FragmentActivity> = WeakReference<FragmentActivity>(null)
    val listeners = CopyOnWriteArrayList<EventListener>()
    var state = ConnectionStatus.DISCONNECTED
    var receiverAppId: String? = null
    val videoEnabled = true
    var audioEnabled = true
    val frameDelayMs: Long = 20
    val videoWidth = 1280
    val videoHeight = 720
    /**
     * 2000000 bits per second is 2 Mbps.
     */
    val videoBitrate: Int = 2000000
    val frameRate: Int = 60
    val renderMode = RenderMode.Default
    var deviceName: String = ""
    var sessionType: String = "mirroring"
    var sessionCode: Int = 0
    var pendingIntents: ArrayList<Intent> = ArrayList()

    fun startMirror(ip:String){
        // Uses port 8009, which Cast receivers listen on, with v_code 0 and native logging off.
        this.startMirrorNative(ip, 8009, videoWidth, videoHeight, 0, false)
    }
    fun writeVideoFrame(data: ByteArray, pts: Long, isKeyFrame: Boolean) {
        this.writeVideoFrameFromEncodedData(data, pts, isKeyFrame, false)
    }
    fun stopMirror(){
        this.stopMirrorNative()
    }

    private external fun startMirrorNative(ip: String, port: Int, width: Int, height: Int, v_code: Int, enable_log: Boolean)
    private external fun stopMirrorNative()

    private external fun writeVideoFrameFromEncodedData(data: ByteArray, pts: Long, isKeyFrame: Boolean, isConfigFrame: Boolean)
    private external fun writeAudioFrameFromEncodedData(data: ByteArray, pts: Long)
    private external fun writeAudioRawData(data: FloatArray, pts: Long)

    fun dispatchEvent(event: CastEvent) {
        // Taking the lock makes concurrent dispatches deliver their events to listeners one at a
        // time.
        synchronized(listeners) {
            listeners.forEach {
                it.onEvent(event)
            }
        }
    }

    /**
     * stopMirror is posted even when the state is already DISCONNECTED. The CaptureManager stop
     * and the STATUS event happen only on a real state change, so a repeated call emits nothing.
     */
    fun disconnect(instance: GoogleCastSenderManager) {
        handler.post {
            stopMirror()
        }

        val newStatus = ConnectionStatus.DISCONNECTED
        if (newStatus == state) {
            return
        }

        CaptureManager.postStop()
        CaptureManager.removeListener(instance)

        state = newStatus
        dispatchState(newStatus)
    }

    fun dispatchState(newStatus: ConnectionStatus) {
        dispatchEvent(
            CastEvent(
                CastEventType.STATUS,
                newStatus,
                receiverAppId
            )
        )
    }

    /**
     * Listeners see the DISCONNECTED status first, then the CONNECT_FAILED error.
     */
    private fun onConnectFailed() {
        Logger2.log("GoogleCastSenderManager", "onConnectFailed status: $state")
        state = ConnectionStatus.DISCONNECTED
        dispatchState(state)

        dispatchEvent(
            CastEvent(
                CastEventType.ERROR,
                CastError.CONNECT_FAILED,
                receiverAppId
            )
        )
    }

    private fun onConnected() {
        Logger2.log("GoogleCastSenderManager", "onConnected status: $state")

        // Runs only from CONNECTING, so a repeated callback or a late one after teardown does
        // nothing.
        if (state != ConnectionStatus.CONNECTING) {
            return
        }

        val activityContext = activityRef.get()
        if (activityContext == null) {
            disconnect(this)
            return
        }

        // The listener is registered before start so that capture events raised during start are
        // received.
        CaptureManager.addListener(this)
        CaptureManager.start(
            activityContext,
            this,
            MirrorStartParams(
                // Video params
                videoEnabled,
                videoFormat = MediaFormat.MIMETYPE_VIDEO_AVC,
                videoWidth = videoWidth,
                videoHeight = videoHeight,
                videoBitrate = videoBitrate,
                videoFrameRate = frameRate,
                videoIFrameInterval = 1,
                videoRenderType = renderMode,

                // Audio params
                audioEnabled,
                audioFormat = "",
                audioFormatParam = 4,
                audioSampleRate = 48000,
                audioBitrate = 192000,

                // Other params
                sessionCode,
                deviceName,
                sessionType,
                pendingIntents
            ).apply {
                // These two fields are not constructor parameters, so they are set on the built
                // object before it is handed over.
                this.hasVideo = true
                this.feedIntervalMs = frameDelayMs
            }
        )
        // CONNECTED only means capture was requested; MIRRORING comes later with the CAPTURING
        // event.
        state = ConnectionStatus.CONNECTED
        dispatchState(state)
    }

    /**
     * Makes the same state change as disconnect, but does not post stopMirror.
     */
    private fun onTeardown() {
        Logger2.log("GoogleCastSenderManager", "onTeardown status: $state")

        val newStatus = ConnectionStatus.DISCONNECTED
        if (newStatus == state) {
            return
        }

        CaptureManager.postStop()
        CaptureManager.removeListener(this)

        state = newStatus
        dispatchState(newStatus)
    }

    override fun onVideoData(
        frameRawData: ByteArray?,
        frameData: ByteArray?,
        pts: Long,
        isKeyFrame: Boolean,
        isConfigFrame: Boolean
    ) {
        Logger2.log("GoogleCastSenderManager", "onVideoData frameRawData size:${frameRawData?.size}")
        // Frames without encoded data, and codec config frames, are never sent.
        if (frameData == null) return
        if (isConfigFrame) {
            return
        }

        // The delay is 200 ms in EGL mode and 0 ms otherwise; with renderMode fixed at Default,
        // frames are posted with no delay.
        val ptsReal = if (renderMode == RenderMode.EGL) 200L else 0L
        handler.postDelayed(
            { writeVideoFrame(frameData, pts, isKeyFrame) },
            ptsReal
        )
    }

    override fun onAudioRawData(shortBuffer: ShortArray, pts: Long) {
        Logger2.log("GoogleCastSenderManager", "onAudioRawData shortBuffer size:${shortBuffer.size}")
        // Each sample is scaled by 1/32767; for example, 16384 becomes about 0.50002.
        val floatBuffer = FloatArray(shortBuffer.size)
        for (i in shortBuffer.indices) {
            // Chuẩn hóa từ -32768~32767 về -1~1
            floatBuffer[i] = shortBuffer[i] / 32767.0f
        }
        writeAudioRawData(floatBuffer, pts)
    }

    override fun onAudioData(data: ByteBuffer?, info: MediaCodec.BufferInfo?) {
        if (data == null) return
        Logger2.log("onAudioRawData", "ByteBuffer size:${data.remaining()}")

        // get copies every remaining byte and moves the buffer's position to its limit.
        val byteArray = ByteArray(data.remaining())
        data.get(byteArray)
        val nowNs = System.nanoTime()
        // The timestamp comes from the monotonic clock in microseconds, so 5,000,000,000 ns
        // becomes 5,000,000.
        val pts = nowNs / 1000L
        writeAudioFrameFromEncodedData(byteArray, pts)
    }

    override fun onAudioRawData(floatBuffer: FloatArray, pts: Long) {
        Logger2.log("onAudioRawData", "floatBuffer size:${floatBuffer.size}")
        writeAudioRawData(floatBuffer, pts)
    }

    override fun onCaptureEvent(captureEvent: CaptureEvent) {
        // CAPTURING leads to MIRRORING and IDLE leads to a full disconnect; other capture states
        // change nothing. An ERROR stops the native sender without changing state, and a CUSTOM
        // event is passed on unchanged.
        when (captureEvent.type) {
            CaptureEventType.STATUS -> {
                if (captureEvent.data == CaptureState.CAPTURING) {
                    state = ConnectionStatus.MIRRORING
                    dispatchState(state)
                } else if(captureEvent.data == CaptureState.IDLE){
                    disconnect(this)
                }
            }
            CaptureEventType.ERROR -> {
                stopMirrorNative()
            }
            CaptureEventType.CUSTOM -> {
                dispatchEvent(
                    CastEvent(
                        CastEventType.CUSTOM,
                        captureEvent.data,
                        captureEvent.param
                    )
                )
            }
        }
    }

    interface EventListener {
        /**
         * The default body is empty, so an implementer overrides it only to react to events.
         */
        fun onEvent(event: CastEvent) {}
    }
}
