/*
 * Runs one of several actions, picked by the integer tag Oooo00o, on the single payload Oooo0,
 * which each branch casts to the type it expects. Tag 1 schedules a one-shot cast-state timer task
 * on a Roku device service, at most once while a task is pending. Tag 2 restarts screen recording:
 * it stops any old session, builds a CaptureSession from ScreenRecordManager.startParams,
 * registers the projection callback, and then starts video and, if the permission is granted,
 * audio capture. Tag 5 closes a request's output channel once and drops its connection. The
 * constructor does not check that tag and payload match, so a mismatch throws ClassCastException
 * inside run.
 */
package com.adjust.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.media.projection.MediaProjection
import android.util.Log
import capture.CaptureSession
import com.chartboost.sdk.impl.oc
import com.connectsdk.service.OooOo0O_2
import com.connectsdk.service.OooOo0o_2
import com.vungle.ads.internal.presenter.r
import compat.PermissionCompat
import device.DeviceCommand
import device.DeviceEvent
import devicecontrol.UniversalDeviceControl
import encoder.AudioConfig
import encoder.AudioEncoder
import encoder.AudioRecordTask
import encoder.OpenGlVideoEncoder
import encoder.RenderType
import encoder.SurfaceVideoEncoder
import encoder.VideoConfig
import encoder.VideoEncoder
import java.io.IOException
import java.util.Timer
import logging.Logger
import org.chromium.net.impl.OooOO0_2
import recording.RecordEvent
import recording.RecordState
import recording.ScreenRecordManager

/**
 * The tag and the payload are fixed at construction, so one instance always repeats the same
 * action on the same object.
 */
class OooO00o_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any?
) : Runnable  {
    /**
     * Tags 0 to 5 have their own branches, and any other value falls through to the last branch,
     * which casts the payload to r.
     */
    override fun run() {
        when (Oooo00o) {
            0 -> ActivityHandler.OooOoo0(Oooo0 as ActivityHandler)
            1 -> {
                val deviceService = (Oooo0 as OooOo0o_2).OooO0o
                // A new task is created only while Oooo0o0 is null, so repeated runs do not
                // schedule a second task while one is stored.
                if (deviceService.Oooo0o0 == null) {
                    deviceService.Oooo0o0 = OooOo0O_2(deviceService)

                    // The Timer is created lazily and stored back, so later schedules reuse the
                    // same timer thread instead of starting new ones.
                    var timer = deviceService.oo000o
                    if (timer == null) {
                        timer = Timer()
                        deviceService.oo000o = timer
                    }
                    // The delay is in milliseconds and the task runs once, here 10000 ms = 10 s,
                    // which matches the log message.
                    timer.schedule(deviceService.Oooo0o0, 10000L)
                    Logger.debug(
                        "RokuService",
                        "check For Start CastStateTimer 10s"
                    )
                }
            }
            2 -> {
                // A previous session or projection is torn down first, so the session built below
                // replaces it rather than running alongside it.
                if (ScreenRecordManager.captureSession != null || ScreenRecordManager.mediaProjection != null) {
                    ScreenRecordManager.stop()
                }

                val context = ScreenRecordManager.appContext
                val mc = ScreenRecordManager.startParams
                val videoConfig = VideoConfig(
                    mc.videoMimeType,
                    mc.videoWidth,
                    mc.videoHeight,
                    mc.videoBitRate,
                    mc.videoFrameRate,
                    mc.videoIFrameInterval,
                    mc.videoDpi
                )

                // A null audioConfig means no audio encoder is attached further down.
                val audioConfig = if (mc.audioEnabled) {
                    AudioConfig(
                        mc.audioSampleRate,
                        mc.audioMimeType,
                        mc.audioChannelCount,
                        mc.audioOptions
                    )
                } else {
                    // post queues the runnable on the manager's handler thread, so the notice runs
                    // later and not inline here.
                    if (mc.notifyAudioDisabled) ScreenRecordManager.handler.post(ScreenRecordManager.audioDisabledRunnable)
                    null
                }

                val callbacks = ScreenRecordManager.dataCallback
                val listener = ScreenRecordManager.recordListener
                
                val builder = CaptureSession().apply {
                    this.context = context
                    // This when is an expression with no else, so it must cover every RenderType,
                    // and a new render type needs its own encoder branch here.
                    videoEncoder = when (mc.renderType) {
                        RenderType.OpenGL -> OpenGlVideoEncoder(videoConfig, callbacks, listener)
                        RenderType.Surface -> SurfaceVideoEncoder(videoConfig, callbacks, listener)
                    }
                    if (audioConfig != null) {
                        audioEncoder = AudioEncoder(audioConfig, callbacks, listener)
                    }
                }

                // The session is published before the encoders start, so a later run's stop check
                // above can find it.
                ScreenRecordManager.captureSession = builder
                
                val projection = Oooo0 as MediaProjection
                ScreenRecordManager.mediaProjection = projection
                // Projection callbacks are delivered on ScreenRecordManager.handler, not on the
                // thread running this task.
                projection.registerCallback(ScreenRecordManager.projectionCallback, ScreenRecordManager.handler)

                ScreenRecordManager.captureSession?.let {
                    // Video starts before the audio permission check, so video is still recorded
                    // when audio is refused.
                    val encoder = it.videoEncoder as VideoEncoder?
                    encoder?.start(projection)
                    val audioEncoder = it.audioEncoder as AudioEncoder?
                    if (audioEncoder != null) {
                        // RECORD_AUDIO 권한이 있을 때만 녹음 시작
                        if (PermissionCompat.checkSelfPermission(
                                it.context as Context,
                                "android.permission.RECORD_AUDIO"
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Without RECORD_AUDIO the audio encoder is reset to IDLE/INIT instead
                            // of recording, and the video keeps running.
                            audioEncoder.onStateChanged(
                                RecordState.IDLE,
                                RecordEvent.INIT
                            )
                        } else {
                            // Audio is captured on its own thread, with a start time in epoch
                            // milliseconds, so this runnable returns right away.
                            Thread(
                                AudioRecordTask(
                                    audioEncoder,
                                    projection,
                                    System.currentTimeMillis()
                                )
                            ).start()
                        }
                    }
                }
            }
            3 -> oc.a(Oooo0 as oc)
            4 -> {
                // The command's data and device are re-sent to UniversalDeviceControl listeners as
                // a DEVICE_CUSTOM_EVENT.
                val event = Oooo0 as DeviceCommand
                UniversalDeviceControl.dispatchEvent(
                    DeviceEvent(
                        DeviceEvent.Type.DEVICE_CUSTOM_EVENT,
                        event.data, event.device
                    )
                )
            }
            5 -> {
                val request = Oooo0 as OooOO0_2
                val outputChannel = request.OooOOo
                if (outputChannel != null) {
                    try {
                        // compareAndSet(false, true) lets only the first caller close the stream,
                        // even with repeated or concurrent runs, and the flag stays true if close
                        // throws.
                        if (outputChannel.OooOO0O != null && outputChannel.OooOO0.compareAndSet(false, true)) {
                            outputChannel.OooOO0O.close()
                        }
                    } catch (e: IOException) {
                        // The IOException is logged and swallowed, so the connection below is
                        // still disconnected.
                        Log.e("OooOO0", "Exception when closing OutputChannel", e)
                    }
                }
                val connection = request.OooOOo0
                if (connection != null) {
                    connection.disconnect()
                    // Clearing the field makes a second run skip disconnect.
                    request.OooOOo0 = null
                }
            }
            else -> r.d(Oooo0 as r)
        }
    }
}
