package com.dalvevan.webmirror

import android.content.Context
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.os.Handler
import android.view.Surface
import org.webrtc.CapturerObserver
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * Screen capturer over a MediaProjection that WebMirrorService has already obtained (the
 * library's org.webrtc.ScreenCapturerAndroid takes the consent Intent instead, and a consent may
 * give only one projection). Frames of a virtual display drawn into the helper's surface go to
 * the video source's observer.
 */
class ScreenCapturerAndroid(
    private val mediaProjection: MediaProjection?,
    private val projectionCallback: MediaProjection.Callback,
) : VideoCapturer, VideoSink {
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var context: Context? = null
    private var observer: CapturerObserver? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var width = 0
    private var height = 0

    @Synchronized
    override fun initialize(helper: SurfaceTextureHelper?, context: Context?, observer: CapturerObserver?) {
        surfaceTextureHelper = helper
        this.context = context
        this.observer = observer
    }

    @Synchronized
    override fun startCapture(width: Int, height: Int, fps: Int) {
        val projection = mediaProjection ?: throw IllegalStateException("no MediaProjection")
        val helper = surfaceTextureHelper ?: throw IllegalStateException("not initialized")
        this.width = width
        this.height = height
        projection.registerCallback(projectionCallback, Handler(helper.handler.looper))
        observer?.onCapturerStarted(true)
        helper.startListening(this)
        createVirtualDisplay(projection, helper)
    }

    private fun createVirtualDisplay(projection: MediaProjection, helper: SurfaceTextureHelper) {
        helper.setTextureSize(width, height)
        val dpi = context?.resources?.displayMetrics?.densityDpi ?: 400
        virtualDisplay = projection.createVirtualDisplay(
            "WebRTC_ScreenCapture", width, height, dpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
            Surface(helper.surfaceTexture), null, null
        )
    }

    @Synchronized
    override fun stopCapture() {
        val helper = surfaceTextureHelper ?: return
        helper.stopListening()
        observer?.onCapturerStopped()
        virtualDisplay?.release()
        virtualDisplay = null
        mediaProjection?.unregisterCallback(projectionCallback)
        mediaProjection?.stop()
    }

    @Synchronized
    override fun changeCaptureFormat(width: Int, height: Int, fps: Int) {
        val projection = mediaProjection ?: return
        val helper = surfaceTextureHelper ?: return
        this.width = width
        this.height = height
        virtualDisplay?.release()
        createVirtualDisplay(projection, helper)
    }

    override fun dispose() {
        stopCapture()
    }

    override fun isScreencast(): Boolean = true

    override fun onFrame(frame: VideoFrame) {
        observer?.onFrameCaptured(frame)
    }
}
