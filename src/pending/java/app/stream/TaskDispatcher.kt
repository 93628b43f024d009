/*
 * Runs one of several unrelated jobs on whatever thread executes it, chosen by the integer
 * taskType and performed on taskData, which each branch casts to the type it expects, so a
 * mismatched pair fails with ClassCastException. Branch 0 fetches a URL and reposts itself every
 * second while its recorder runs. Branch 3 is a render loop that draws a texture, drains an
 * encoder and swaps buffers until its renderer's running flag is cleared. Branch 5 reconciles the
 * Cast session with a requested route through state shared on CastSessionManager. The remaining
 * branches hand their object to a single call.
 */
package app.stream

import dramerex.o00oo0oO_2

import android.media.MediaCodec
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Trace
import android.util.Log

import androidx.compose.ui.layout.OooOOOO_2
import androidx.mediarouter.media.OooOo0o_2

import com.adjust.sdk.OooO_2
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastSession
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.t2
import com.inmobi.media.ub
import com.vungle.ads.internal.executor.j

import java.net.HttpURLConnection

import app.player.audio.AudioPlayer
import app.dispatch2.CaptureEventType
import app.render.SurfaceRenderer
import app.render.TextureProgram
import remote.connect.ConnectDialog
import app.cast.CastSessionManager
import app.remote.state.Logger2
import app.remote.state.MainHandler

import org.webrtc.EglBase
import org.webrtc.EglBase14Impl

/**
 * taskType selects the branch in run; any value outside 0 to 10 falls into the final branch, so
 * taskData must match the type that branch casts to.
 */
class TaskDispatcher(@JvmField val taskType: Int, @JvmField val taskData: Any) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val task = taskData as StreamRecorder
                val url = task.url
                var urlConnection: HttpURLConnection? = null

                try {
                    // openConnection may return null, in which case nothing is read, but the
                    // completion and reposting below still run.
                    urlConnection = task.openConnection(url)
                    if (urlConnection != null) {
                        // Only an HTTP 200 response has its body passed to saveStream; any other
                        // code leaves the body unread.
                        if (urlConnection.responseCode == 200) {
                            val fileSourceStream = urlConnection.inputStream
                            task.saveStream(fileSourceStream, url)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including one from responseCode or saveStream, is logged and
                    // not rethrown, so the completion step below still runs.
                    Log.e("M3U8LiveLooperRemoteTs", "downloadM3U8File failed!!", e)
                } finally {
                    // A failing close does not skip the disconnect
                    try {
                        urlConnection?.inputStream?.close()
                    } catch (e: Exception) {
                    }
                    urlConnection?.disconnect()
                }

                // Setting finished before calling the listener means later passes of this branch
                // skip the call while the flag stays set.
                if (!task.finished) {
                    task.finished = true
                    task.listener?.complete(task.status)
                }
                if (task.running) {
                    // A fresh type 0 dispatcher is posted 1000 ms after this pass ends, so polling
                    // repeats about once a second until running is cleared.
                    task.handler.postDelayed(TaskDispatcher(0, task), 1000)
                }
            }
            1 -> {
                val task = taskData as OooOOOO_2
                // finally ends the section even if invoke throws, keeping begin and end paired on
                // this thread.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    task.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            2 -> {
                val task = taskData as AudioPlayer
                // The same session id goes to dispatch and to its extra argument, and the
                // controller is released only after dispatch returns.
                val sessionId = task.createSession()
                task.dispatch(sessionId, 1028, o00oo0oO_2(8, sessionId))
                task.controller.release()
            }
            3 -> {
                val task = taskData as SurfaceRenderer
                // running is set true here and checked at the top of each pass; the loop exits
                // when another thread sets it false or when an exception escapes.
                task.running = true
                while (task.running) {
                    // The context is made current on every pass; a failure throws and ends both
                    // the loop and the run.
                    if (!EGL14.eglMakeCurrent(task.display, task.surface, task.surface, task.context)) {
                        throw RuntimeException("eglMakeCurrent failed")
                    }
                    if (task.frameAvailable) {
                        // The flag is cleared before updateTexImage, so a frame that arrives
                        // during the update sets it again and is latched on the next pass.
                        task.frameAvailable = false
                        task.surfaceTexture.updateTexImage()
                    }

                    task.currentTime = System.currentTimeMillis()
                    // Drawing is throttled by interval: with interval 33 and lastDraw 1000, a pass
                    // at 1020 skips drawing and a pass at 1033 draws.
                    if (task.currentTime - task.lastDraw >= task.interval) {
                        // Set up the shader program
                        val program = task.program

                        GLES20.glUseProgram(program.programId)

                        // Set up vertex attributes
                        GLES20.glEnableVertexAttribArray(program.posAttr)
                        // Positions are three floats per vertex, so the stride is 3 * 4 = 12
                        // bytes.
                        GLES20.glVertexAttribPointer(
                            program.posAttr,
                            3,
                            GLES20.GL_FLOAT,
                            false,
                            3 * 4,
                            TextureProgram.VERTEX_BUFFER
                        )
                        GLES20.glEnableVertexAttribArray(program.texAttr)
                        // Texture coordinates are read as four floats per vertex, a 16-byte
                        // stride.
                        GLES20.glVertexAttribPointer(
                            program.texAttr,
                            4,
                            GLES20.GL_FLOAT,
                            false,
                            4 * 4,
                            TextureProgram.TEXTURE_BUFFER
                        )

                        // Identity MVP matrix
                        val matrix = program.matrix
                        // The MVP matrix is reset to identity on every draw, so vertices pass
                        // through untransformed and only texMatrix changes how the texture is
                        // sampled.
                        Matrix.setIdentityM(matrix, 0)

                        GLES20.glUniformMatrix4fv(program.mvpUniform, 1, false, matrix, 0)
                        GLES20.glUniformMatrix4fv(
                            program.texMatrixUniform,
                            1,
                            false,
                            program.texMatrix,
                            0
                        )

                        // Draw the texture to the EGLSurface
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

                        // Disable array data
                        GLES20.glDisableVertexAttribArray(program.posAttr)
                        GLES20.glDisableVertexAttribArray(program.texAttr)
                        // Unbinding the program leaves no program bound for other code on this
                        // context.
                        GLES20.glUseProgram(0)

                        val device = task.device
                        val videoStream = device.videoStream
                        try {
                            val bufferInfo = MediaCodec.BufferInfo()
                            // Waits up to 10000 microseconds for encoded output; a null encoder
                            // gives a null index and skips this step, and a negative index is
                            // ignored.
                            val index = videoStream.encoder?.dequeueOutputBuffer(bufferInfo, 10000)
                            if (index != null) {
                                if (index >= 0) {
                                    val ptsRef = device.ptsRef

                                    val data =
                                        videoStream.encoder?.getOutputBuffer(index)
                                    data?.run {
                                        val keyFrame =
                                            (bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
                                        val codecConfig =
                                            (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
                                        // The payload is copied into its own array before the
                                        // codec buffer is handed back to the encoder below.
                                        val b = ByteArray(bufferInfo.size)
                                        this.get(b)
                                        var configData: ByteArray
                                        Logger2.log("EGLVideoStream", "frameData:${b.size}")
                                        if (keyFrame) {
                                            // Key frames are sent with the stored codec config in front
                                            configData = ByteArray((videoStream.codecConfig?.size ?: 0) + bufferInfo.size)
                                            // Example: a 30-byte stored config and a 1000-byte key
                                            // frame give a 1030-byte array, with the config at
                                            // offset 0 and the frame at offset 30. With no stored
                                            // config, the array is just a copy of the frame.
                                            System.arraycopy(
                                                videoStream.codecConfig ?: ByteArray(0),
                                                0,configData,
                                                0,
                                                videoStream.codecConfig?.size ?: 0
                                            )
                                            System.arraycopy(
                                                b,
                                                0,configData,
                                                videoStream.codecConfig?.size?:0,
                                                bufferInfo.size
                                            )
                                        } else {
                                            configData = b
                                            // A config buffer is stored so later key frames can be
                                            // prefixed with it; non-key frames are sent unchanged.
                                            if (codecConfig) videoStream.codecConfig = b
                                        }
                                        val pts: Long = bufferInfo.presentationTimeUs

                                        Logger2.log(
                                            "EGLVideoStream",
                                            "sending video delta=" + (pts - ptsRef.element) / 1000 + " PTS: " + pts
                                        )
                                        // ptsRef carries the previous timestamp across passes,
                                        // which is why the delta is logged before it is
                                        // overwritten.
                                        ptsRef.element = bufferInfo.presentationTimeUs
                                        // The callback gets the raw bytes, the possibly prefixed
                                        // bytes and both flags.
                                        videoStream.dataCallback.onVideoData(
                                            b,
                                            configData,
                                            ptsRef.element,
                                            keyFrame,
                                            codecConfig
                                        )
                                    }

                                    // The buffer is released only after the callback, and only for
                                    // a non-negative index, without rendering it to a surface.
                                    videoStream.encoder?.releaseOutputBuffer(index, false)
                                }
                            }
                        } catch (e: Exception) {
                            // A failure while draining is reported to the record listener, and the
                            // render loop carries on.
                            videoStream.recordListener.onError(
                                CaptureEventType.IDLE
                            )
                        }


                        // Presentation time in nanoseconds, derived from the frame counter
                        val frameTime = 1000000000L * task.frameCount++ / task.frameRate
                        // frameTime is frameCount times 1e9 divided by frameRate: at 30 fps the
                        // fifth frame (count 4) gets 133333333 ns, and the counter advances after
                        // it is read.
                        EGLExt.eglPresentationTimeANDROID(task.display, task.surface, frameTime)
                        SurfaceRenderer.checkGlError("eglPresentationTimeANDROID")
                        EGL14.eglSwapBuffers(task.display, task.surface)
                        SurfaceRenderer.checkGlError("eglSwapBuffers")

                        // lastDraw takes the time read before drawing, so the interval is measured
                        // between the starts of draws.
                        task.lastDraw = task.currentTime
                    }
                }
            }
            4 -> {
                val task = taskData as ConnectDialog
                task.timeoutRunnable = null
                // If the dialog is no longer added, nothing else happens; otherwise the callback
                // gets true and is then nulled so this path cannot call it again.
                if (task.isAdded) {
                    task.resultCallback?.invoke(true)
                    task.resultCallback = null
                    task.removeNoPairView()
                }
            }

            5 -> {
                // consume forceReconnect
                val force = CastSessionManager.forceReconnect
                // forceReconnect is read and cleared in one step, so it applies only to this
                // attempt; pending is set before any early return.
                CastSessionManager.forceReconnect = false
                CastSessionManager.pending = true

                if (CastSessionManager.mediaRouter == null) {
                    Logger2.log("ChromecastController", "connect aborted: mediaRouter null")
                    return
                }

                val requested = taskData as OooOo0o_2.OooO0oO_2
                // When resolveRoute returns null, the requested route is used as it is.
                val task = CastSessionManager.resolveRoute(requested) ?: requested

                // Any exception while reading the current session is treated as no session.
                val session: CastSession? = try {
                    CastSessionManager.castContext?.sessionManager?.currentCastSession
                } catch (e: Exception) {
                    null
                }
                CastSessionManager.currentSession = session

                Logger2.log(
                    "ChromecastController",
                    "connect name=${task.OooO0Oo} id=${task.OooO0OO} selected=${OooOo0o_2.OooO0oO().OooO0OO} sessionConnected=${session != null && session.OooO0OO()} sessionDevice=${session?.castDevice?.Oooo0OO} forceReconnect=$force"
                )
                // If already connected to the same target and not forced, skip
                if (!force && session != null && session.OooO0OO()) {
                    val currentDevice = session.castDevice
                    val targetDevice = currentDevice?.let { CastDevice.getFromBundle(task.OooOOo) }
                    // Skipping needs no force flag, a connected session, and both devices present
                    // with equal o000Oo0o() values; if the route's bundle yields no device, the
                    // connect goes ahead.
                    val same = currentDevice != null && targetDevice != null && currentDevice.o000Oo0o() == targetDevice.o000Oo0o()
                    if (same) {
                        Logger2.log(
                            "ChromecastController",
                            "connect skip: already connected to target"
                        )
                        return
                    }
                }

                if (session != null && session.OooO0OO()) {
                    Logger2.log(
                        "ChromecastController",
                        "connect end existing session before retarget"
                    )
                    // A connected session to another target, or any connected session when forced,
                    // is ended before the new route is selected.
                    CastSessionManager.castContext?.sessionManager?.endCurrentSession(true)
                    CastSessionManager.currentSession = null
                }

                val selectedId = OooOo0o_2.OooO0oO().OooO0OO
                if (selectedId == task.OooO0OO) {
                    // the target route is already selected: unselect it and continue after a short delay
                    OooOo0o_2.OooOO0o(2)
                    val t = OooO_2(6, taskData, task)
                    // The follow-up is posted to the main handler 150 ms later and carries both
                    // the original request and the resolved route.
                    MainHandler.handler.postDelayed(t, 150)
                } else {
                    OooOo0o_2.OooOO0O(task)
                }
            }
            // Branches 6 to 10 each pass their object to one static call on its own class.
            6 -> {
                val task = taskData as InMobiAudio
                InMobiAudio.a(task)
            }
            7 -> {
                val task = taskData as t2
                t2.f(task)
            }
            8 -> {
                val task = taskData as ub
                ub.a(task)
            }
            9 -> {
                val task = taskData as j
                j.a(task)
            }
            10 -> {
                val task = taskData as EglBase14Impl.EglConnection
                EglBase14Impl.EglConnection.OooO00o(task)
            }
            else -> {
                val task = taskData as EglBase.EglConnection
                // Every unmatched taskType reaches this branch, so the release here runs only when
                // taskData is an EglBase.EglConnection.
                task.release()
            }
        }
    }
}
