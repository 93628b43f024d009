/*
 * A process-wide singleton holding the mutable capture state. prepare checks the overlay
 * permission below Android R, then requestProjection launches the screen-capture consent screen
 * through registerForResult; both return unless state is PREPARING. actionHandler turns START
 * actions into the CAPTURING status. While CAPTURING, audioFeedRunnable feeds zero-filled audio to
 * dataCallback on the handler. A projection onStop or a STOP action posts stopCapture to the
 * handler. prepare must assign startParams and dataCallback before actionHandler or the feed runs,
 * since both are lateinit.
 */
package app.task

import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.dalvevan.capture.MirrorService
import contract.StartActivityContract
import app.ui4.Logger2
import projection.ProjectionRequest
import screenrecord.ScreenRecordController
import ui.OverlayPermissionRequest
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

object CaptureManager {

    // 使用Handler线程回调onXX
    lateinit var handler: Handler
    /**
     * When null, stopCapture skips stopping MirrorService and ScreenPuller.
     */
    var context: Context? = null

    // 用于录屏
    var captureSession: ScreenRecordController? = null

    // 启动参数
    lateinit var startParams: MirrorStartParams
    // 音频回调
    lateinit var dataCallback: MediaListener

    // 屏幕投射
    var mediaProjection: MediaProjection? = null

    // 录屏接口 需要调用两次之后，才视录屏开启完成
    var projectionStartCount = 0

    val handlerThread = HandlerThread("mirror_capture_manager")

    var state: CaptureState = CaptureState.IDLE
    /**
     * Evaluated once when the object initializes.
     */
    val isAtLeastO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Iteration works on a snapshot, so listeners added or removed mid-dispatch don't change the
     * running loop.
     */
    val listeners = CopyOnWriteArrayList<CaptureEventListener>()

    val projectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            // Unregistered in stopCapture before stop(), so the manager's own stop() doesn't post
            // a second stopCapture through here.
            requestStop()
        }
    }

    val actionHandler = object {
        fun onAction(action: ActionKind) {
            when (action) {
                ActionKind.START -> {
                    if (!startParams.enableAudio) {
                        dispatchStatus(CaptureState.CAPTURING)
                        return
                    }
                    // With audio on, the first START makes the count 1 and does nothing; the
                    // second makes it 2 and dispatches CAPTURING; a third makes it 3 and
                    // dispatches nothing.
                    projectionStartCount++
                    if (2 == projectionStartCount) {
                        dispatchStatus(CaptureState.CAPTURING)
                    }
                }
                ActionKind.STOP -> requestStop()
            }
        }
    }

    val audioFeedRunnable = object : Runnable {
        override fun run() {
            if (state == CaptureState.CAPTURING) {
                // Units of 100 ns, e.g. 1,000,000,000 ns gives 10,000,000.
                val pts = System.nanoTime() / 100

                Logger2.logDebug("CaptureManager", "write fake Audio Data 512 B, pts= $pts")

                // A non-empty audioFormat sends 512 zero bytes with a default BufferInfo.
                // Otherwise audioFormatParam picks short or float PCM, and any other value sends
                // nothing but still reschedules.
                if (startParams.audioFormat.length > 0) {
                    dataCallback.onAudioData(ByteBuffer.allocate(512), MediaCodec.BufferInfo())
                } else if (startParams.audioFormatParam == AudioFormat.ENCODING_PCM_16BIT) {
                    dataCallback.onAudioRawData(ShortArray(512), pts)
                } else if (startParams.audioFormatParam == AudioFormat.ENCODING_PCM_FLOAT) {
                    dataCallback.onAudioRawData(FloatArray(512), pts)
                }
                // Rescheduling happens only inside the CAPTURING check, so the loop ends once
                // state changes.
                handler.postDelayed(this, startParams.audioChunkIntervalMs)
            }
        }
    }

    fun requestStop() {
        // Runs stopCapture on the handler's thread, serialized with the feed runnable; this throws
        // if handler was never assigned.
        handler.post { stopCapture() }
    }

    fun addListener(listener: CaptureEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: CaptureEventListener) {
        if (listeners.contains(listener)) listeners.remove(listener)
    }

    // 分发回调
    fun dispatchStatus(state: CaptureState) {
        // Updated before notifying, so listeners that read state see the new value.
        this.state = state
        synchronized(listeners) {
            listeners.forEach {
                it?.onCaptureEvent(CaptureEvent(CaptureEventType.STATUS, state, null))
            }
        }
    }

    // 分发回调
    fun dispatchCustomEvent(customEventName: String, value: Int?) {
        synchronized(listeners) {
            listeners.forEach {
                it?.onCaptureEvent(CaptureEvent(CaptureEventType.CUSTOM, customEventName, value))
            }
        }
    }

    // 关闭接口，释放所有资源
    fun stopCapture() {
        handler.removeCallbacks(audioFeedRunnable)
        // Reset so the next start again needs two STARTs when audio is on.
        projectionStartCount = 0
        // callback关闭
        mediaProjection?.unregisterCallback(projectionCallback)
        // 释放并销毁
        mediaProjection?.stop()
        mediaProjection = null

        // mirror服务关闭
        if (isAtLeastO) {
            context?.run {
                stopService(Intent(this, MirrorService::class.java))
            }
        }
        // screen record controller关闭
        captureSession?.stopRecording()
        // Every step is null-safe, so a repeated stopCapture does no further work on the
        // projection or recorder.
        captureSession = null

        context?.run {
            ScreenPuller.stop(this)
        }
    }

    fun startCapture(
        activity: FragmentActivity,
        dataCallback: MediaListener,
        params: MirrorStartParams
    ) {
        // runOnUiThread runs the task immediately when already on the UI thread, otherwise it
        // posts it.
        activity.runOnUiThread(
            DispatchRunnable(
                activity,
                params,
                0,
                dataCallback
            )
        )
    }

    // 参数初始化
    fun prepare(
        activity: FragmentActivity,
        callback: MediaListener,
        startParams: MirrorStartParams
    ) {
        if (state != CaptureState.PREPARING) return
        projectionStartCount = 0

        dataCallback = callback
        this.startParams = startParams

        // 申请权限
        // 权限：绘制悬浮窗
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
            !Settings.canDrawOverlays(activity) && startParams.enableSystemAlert) {
            dispatchCustomEvent("EVENT_SYSTEM_OVERLAY_PERMISSION" ,0)
            val callback = OverlayPermissionRequest(2, activity, startParams)

            //发起申请
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.parse("package:" + activity.packageName)
            activity.registerForResult(StartActivityContract(), intent, com.adjust.sdk.sig.OooO0o0_2(3, callback))
            // Returns without requesting projection; this call only launches the settings request.
            return
        }

        // 继续申请录屏权限
        requestProjection(activity)
    }

    // 权限：截屏权限
    fun requestProjection(activity: FragmentActivity){
        if (state != CaptureState.PREPARING) return

        // 回调
        val callback = ProjectionRequest(1, activity)

        val projectionManager = activity.getSystemService(
            Context.MEDIA_PROJECTION_SERVICE
        ) as MediaProjectionManager
        val intent = projectionManager.createScreenCaptureIntent()

        // Sent before the consent screen is launched.
        dispatchCustomEvent("EVENT_MEDIA_PROJECTION_PERMISSION", 0)

        //发起申请
        activity.registerForResult(StartActivityContract(), intent, com.mbridge.msdk.config.component.vc.OooO00o_2(4, callback))
    }
}
