/*
 * Runs one of several small jobs on a target object, choosing the job by an integer taskId and
 * casting target to the type that job expects. Most branches forward a single call to the target.
 * A few do more: running and clearing a one-shot runnable, resetting a banner's loading view, and
 * an offscreen render loop that draws a texture, drains one encoded frame from a MediaCodec and
 * swaps buffers at a fixed interval. A taskId outside 0..16 releases a VideoFrame I420 buffer.
 * Each taskId must be paired with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.dispatch

import app.callback.Action
import app.cast3.DeviceRemovalTask
import app.egl.OffscreenRenderer
import app.egl.ShaderProgram
import app.handler.MainHandler
import app.player.PlayerController
import app.stats.InvocationCounter
import app.task.StreamState
import app.ui4.Logger2
import app.ui4.cancelAnimations

import android.media.MediaCodec
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.opengl.Matrix
import android.view.View

import androidx.media3.exoplayer.source.OooOO0O_2
import androidx.webkit.WebViewCompat

import com.adjust.sdk.ActivityHandler
import com.dalvevan.airplay_sender.AirplayController
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.connectsdk.service.command.ServiceCommand
import com.inmobi.ads.InMobiAudio
import com.mbridge.msdk.config.manager.a
import com.tiktok.appevents.TTAppEventLogger
import com.vungle.ads.internal.load.i

import org.webrtc.VideoFrame

/**
 * taskId picks the branch in run. target has no fixed type and is cast inside each branch.
 */
class RunnableDispatcher(
    val taskId: Int,
    val target: Any) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val pendingTaskInstance = target as AdContext.PendingTask
                pendingTaskInstance.runnable?.run()
                // The runnable is cleared after it runs, so running this dispatcher again on the
                // same task does nothing. A null runnable is skipped by the safe call.
                pendingTaskInstance.runnable = null
            }

            1 -> {
                ActivityHandler.OooO(target as ActivityHandler)
            }

            2 -> {
                val commandObject = target as ServiceCommand
                commandObject.send()
            }

            3 -> {
                a.OooO0OO(target as a)
            }

            4 -> {
                TTAppEventLogger.OooOO0(target as TTAppEventLogger)
            }

            5 -> {
                val adBanner = target as BannerAdView
                val container = adBanner.binding.adLoading
                container.refreshView.cancelAnimations()
                container.refreshView.visibility = View.VISIBLE
                // Stops and shows the refresh view, then lets every descendant cancel a loading
                // animation. The layout request is posted, so it runs on a later message-loop turn
                // rather than inside this one.
                container.forEachDescendant { child -> child.cancelIfLoadingAvd() }
                container.post { container.requestLayout() }
            }

            6 -> {
                val mediaSource = target as OooOO0O_2
                // Only when o0ooOoO is false is the source passed to OooO0o0 on its OoooOoo.
                if (!mediaSource.o0ooOoO) {
                    val outer = mediaSource.OoooOoo
                    outer.OooO0o0(mediaSource)
                }
            }

            7 -> {
                val warmUpCallback = target as WebViewCompat.WebViewStartUpCallback
                val result = WebViewCompat.OooO0O0_2()
                warmUpCallback.onSuccess(result)
            }

            8 -> {
                AirplayController.postConnect(target)
            }

            9 -> {
                // Render loop: draws the input texture, drains one encoded frame and swaps at the frame interval
                val renderer = target as OffscreenRenderer
                // isRunning is set before entering, so the loop runs until isRunning becomes false
                // or an exception escapes run.
                renderer.isRunning = true
                while (renderer.isRunning) {
                    val display = renderer.eglDisplay
                    val surface = renderer.eglSurface
                    // The EGL context is made current on every pass. A failure throws and ends the
                    // loop.
                    if (!EGL14.eglMakeCurrent(display, surface, surface, renderer.eglContext)) {
                        throw RuntimeException("eglMakeCurrent failed")
                    }
                    if (renderer.frameAvailable) {
                        // The flag is cleared before updateTexImage, so a frame signalled during
                        // the update sets it again for the next pass.
                        renderer.frameAvailable = false
                        renderer.surfaceTexture.updateTexImage()
                    }
                    val now = System.currentTimeMillis()
                    renderer.currentFrameTime = now
                    // Drawing is gated by elapsed time. For example, with frameIntervalMs 33 and
                    // lastFrameTime 1000, a pass at 1020 only latches the texture, while a pass at
                    // 1033 draws. currentFrameTime is updated on every pass.
                    if (now - renderer.lastFrameTime >= renderer.frameIntervalMs) {
                        val program = renderer.shaderProgram
                        GLES20.glUseProgram(program.programId)
                        GLES20.glEnableVertexAttribArray(program.positionHandle)
                        // Three floats per vertex, so the stride is 12 bytes (3 × 4). The texture
                        // coordinates below use four floats and a 16-byte stride.
                        GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 12, ShaderProgram.vertexBuffer)
                        GLES20.glEnableVertexAttribArray(program.textureCoordHandle)
                        GLES20.glVertexAttribPointer(program.textureCoordHandle, 4, GLES20.GL_FLOAT, false, 16, ShaderProgram.textureCoordBuffer)
                        val mvpMatrix = program.mvpMatrix
                        // The MVP matrix is reset to identity on each frame, so the quad is drawn
                        // without transformation and only texMatrix shapes the sampling.
                        Matrix.setIdentityM(mvpMatrix, 0)
                        GLES20.glUniformMatrix4fv(program.mvpMatrixHandle, 1, false, mvpMatrix, 0)
                        GLES20.glUniformMatrix4fv(program.texMatrixHandle, 1, false, program.texMatrix, 0)
                        // Four vertices drawn as a triangle strip form two triangles covering the
                        // quad.
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                        GLES20.glDisableVertexAttribArray(program.positionHandle)
                        GLES20.glDisableVertexAttribArray(program.textureCoordHandle)
                        GLES20.glUseProgram(0)

                        val drainer = renderer.frameDrainer
                        val encoder = drainer.encoder
                        try {
                            val info = MediaCodec.BufferInfo()
                            val codec = encoder.mediaCodec
                            // The wait is at most 10000 µs (10 ms). Negative return codes and a
                            // null codec become null, so nothing is drained this frame.
                            val index = codec?.dequeueOutputBuffer(info, 10000L)?.takeIf { it >= 0 }
                            if (index != null) {
                                val lastPts = drainer.lastPresentationTimeUs
                                val outputBuffer = encoder.mediaCodec?.getOutputBuffer(index)
                                if (outputBuffer != null) {
                                    val flags = info.flags
                                    val isKeyFrame = (flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
                                    val isCodecConfig = (flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
                                    val size = info.size
                                    val frameData = ByteArray(size)
                                    outputBuffer.get(frameData)
                                    Logger2.log("EGLVideoStream", "frameData:$size")
                                    val payload: ByteArray
                                    if (isKeyFrame) {
                                        // Key frames are sent with the last codec config prepended
                                        val configData = encoder.configData
                                        // The size is the config length plus the frame length. For
                                        // example, a 30-byte config and a 5000-byte frame give
                                        // 5030 bytes, with the frame copied in at offset 30.
                                        payload = ByteArray((configData?.size ?: 0) + info.size)
                                        if (configData != null) {
                                            System.arraycopy(configData, 0, payload, 0, configData.size)
                                        }
                                        System.arraycopy(frameData, 0, payload, encoder.configData?.size ?: 0, info.size)
                                    } else {
                                        if (isCodecConfig) {
                                            // A codec-config buffer is remembered for later key
                                            // frames and is also sent on its own as the payload.
                                            encoder.configData = frameData
                                        }
                                        payload = frameData
                                    }
                                    val presentationTimeUs = info.presentationTimeUs
                                    Logger2.log(
                                        "EGLVideoStream",
                                        "sending video delta=" + (presentationTimeUs - lastPts.Oooo0O0) / 1000 + " PTS: " + presentationTimeUs
                                    )
                                    lastPts.Oooo0O0 = info.presentationTimeUs
                                    try {
                                        // If the listener throws, the buffer is handed back to the
                                        // codec before rethrowing. The outer catch then reports
                                        // IDLE.
                                        encoder.listener.onVideoData(frameData, payload, info.presentationTimeUs, isKeyFrame, isCodecConfig)
                                    } catch (e: Exception) {
                                        encoder.mediaCodec?.releaseOutputBuffer(index, false)
                                        throw e
                                    }
                                }
                                // This is reached even when getOutputBuffer returned null, so a
                                // dequeued index is always released on the normal path.
                                encoder.mediaCodec?.releaseOutputBuffer(index, false)
                            }
                        } catch (e: Exception) {
                            // A draining failure only sets the stream state to IDLE. The loop
                            // keeps drawing and swapping.
                            encoder.statusListener.onStateChanged(StreamState.IDLE)
                        }

                        // The timestamp comes from the frame count, not the clock. At frameRate
                        // 30, frame 3 gets 3 × 1e9 / 30 = 100,000,000 ns. The post-increment means
                        // the first frame gets 0.
                        val presentationTimeNs = renderer.frameCount++ * 1000000000L / renderer.frameRate
                        EGLExt.eglPresentationTimeANDROID(renderer.eglDisplay, renderer.eglSurface, presentationTimeNs)
                        OffscreenRenderer.checkEglError("eglPresentationTimeANDROID")
                        EGL14.eglSwapBuffers(renderer.eglDisplay, renderer.eglSurface)
                        OffscreenRenderer.checkEglError("eglSwapBuffers")
                        // The time read at the top of this pass is used, so the interval is
                        // measured from the start of one draw to the start of the next, ignoring
                        // drain and swap time.
                        renderer.lastFrameTime = renderer.currentFrameTime
                    }
                }
            }

            10 -> {
                val activity = target as TutorialActivity
                // Refreshes only a live activity whose lateinit nativeCoordinator has been set.
                // The isInitialized check avoids an UninitializedPropertyAccessException on load.
                if (!activity.isDestroyed && !activity.isFinishing && activity::nativeCoordinator.isInitialized) {
                    activity.refreshAd()
                    activity.nativeCoordinator.load()
                }
            }

            11 -> {
                MainHandler.dispatch((target as DeviceRemovalTask).payload)
            }

            12 -> {
                (target as Action).invoke()
                // The counter is incremented only after invoke returns, so an action that throws
                // is not counted.
                InvocationCounter.count++
            }

            13 -> {
                (target as com.google.android.exoplayer2.source.OooOO0O_2).OooOO0o()
            }

            14 -> {
                (target as PlayerController).setPlaying(true)
            }

            15 -> {
                InMobiAudio.a(target as InMobiAudio)
            }

            16 -> {
                i.i(target as i)
            }

            else -> {
                (target as VideoFrame.I420Buffer).release()
            }
        }
    }
}
