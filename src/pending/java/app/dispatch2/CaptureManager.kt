package app.dispatch2

import app.dispatch.SwitchedActionGuarded
import android.content.Context
import android.content.Intent
import android.media.AudioFormat.ENCODING_PCM_16BIT
import android.media.AudioFormat.ENCODING_PCM_FLOAT
import android.media.MediaCodec
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.player.audio.CallbackAdapter
import com.dalvevan.capture.MirrorService
import com.dalvevan.lg.remote.receiver.roku.RokuTaskRunnable
import com.mbridge.msdk.config.component.vc.OooO00o_2
import logging.Logger2
import app.callbacks.ProjectionResultHandler
import recorder.MirrorRecorder
import app.remote.DeferredTask
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide capture state; handler must be initialised before postStop or stopCapture run.
 */
object CaptureManager {

    val handlerThread = HandlerThread("mirror_capture_manager")

    lateinit var handler: Handler
    var recorder: MirrorRecorder? = null
    val isApi26OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    var appContext: Context? = null
    var mediaProjection: MediaProjection? = null
    lateinit var startParams: MirrorStartParams
    lateinit var dataCallback: MirrorDataCallback
    var state: CaptureState = CaptureState.IDLE
    /**
     * Stopping is posted to handler rather than run on the callback thread.
     */
    val projectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            postStop()
        }
    }
    /**
     * Iteration runs over a snapshot, so listeners can be added or removed during dispatch.
     */
    val listeners = CopyOnWriteArrayList<MirrorEventListener>()

    fun postStop() {
        handler.post(RokuTaskRunnable(1))
    }

    fun addListener(listener: MirrorEventListener) {
        // The contains check keeps each listener registered at most once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: MirrorEventListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * Sends a CUSTOM event; extra is passed through unchanged, possibly null.
     */
    fun notifyEvent(event: String?, extra: Int?) {
        synchronized(listeners) {
            for (listener in listeners) {
                listener?.onCaptureEvent(CaptureEvent(CaptureEventType.CUSTOM, event, extra))
            }
        }
    }

    fun setState(manager: CaptureManager, newState: CaptureState) {
        // State is set before dispatch so listeners reading state see the new value.
        state = newState
        synchronized(listeners) {
            for (listener in listeners) {
                listener?.onCaptureEvent(CaptureEvent(CaptureEventType.STATUS, newState, null))
            }
        }
    }

    fun stopCapture() {
        // The audio feed is cancelled first so no synthetic audio is sent after stopping.
        handler.removeCallbacks(audioFeedRunnable)
        pendingAudioCount = 0
        // Unregistering before stop keeps the projection's onStop from posting a second stop.
        mediaProjection?.unregisterCallback(projectionCallback)
        mediaProjection?.stop()
        mediaProjection = null
        // The foreground MirrorService is stopped only on API 26 and later.
        if (isApi26OrLater) {
            appContext?.stopService(Intent(appContext, MirrorService::class.java))
        }
        recorder?.release()
        recorder = null
        appContext?.let { ScreenPuller.stop(it) }
    }

    fun start(
        activity: FragmentActivity,
        dataCallback: MirrorDataCallback,
        params: MirrorStartParams
    ) {
        activity.runOnUiThread(DeferredTask(activity, params, 1, dataCallback))
    }

    fun prepare(
        activity: FragmentActivity,
        dataCallback: MirrorDataCallback,
        startParams: MirrorStartParams
    ) {
        // Ignored unless in PREPARING; resets the READY counter for a new session.
        if (state != CaptureState.PREPARING) return
        pendingAudioCount = 0
        this@CaptureManager.dataCallback = dataCallback
        this@CaptureManager.startParams = startParams
        // From Android 11 on, or with overlay already granted or not wanted, go straight to
        // projection; otherwise ask for overlay permission first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || Settings.canDrawOverlays(activity) || !startParams.enableSystemAlert) {
            requestProjectionPermission(activity)
        } else notifyEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", 0).also {
            activity.launchForResult(
                ActivityResultContracts.StartActivityForResult(),
                Intent(
                    ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${activity.packageName}")
                ),
                CallbackAdapter(4, SwitchedActionGuarded(2, activity, startParams))
            )
        }
    }

    fun requestProjectionPermission(activity: FragmentActivity) {
        // Rechecked because this can run from the overlay result, after the state may have
        // changed.
        if (state != CaptureState.PREPARING) return
        activity.launchForResult(
            ActivityResultContracts.StartActivityForResult(),
            (activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
                .createScreenCaptureIntent().also {
                    // The event fires when the intent is built, before the permission screen is
                    // shown.
                    notifyEvent("EVENT_MEDIA_PROJECTION_PERMISSION", 0)
                },
            OooO00o_2(
                2,
                ProjectionResultHandler(
                    1,
                    activity
                )
            )
        )
    }

    class RecordListener {

        fun onEvent(event: RecorderEvent): Unit = when (event) {
            RecorderEvent.STOPPED -> {
                postStop()
            }

            RecorderEvent.READY -> {
                // With audio enabled, capturing starts once both streams are ready.
                if (!startParams.enableAudio) {
                    setState(CaptureManager, CaptureState.CAPTURING)
                } else if (2 == ++pendingAudioCount) {
                    setState(CaptureManager, CaptureState.CAPTURING)
                }
            }
        }
    }

    /**
     * Reset to 0 in prepare and stopCapture.
     */
    var pendingAudioCount = 0
    val eventObserver = RecordListener()
    val audioFeedRunnable = object : Runnable {
        override fun run() {
            // Leaving CAPTURING ends the loop, since nothing is rescheduled.
            if (state != CaptureState.CAPTURING) return
            // pts is nanoTime divided by 100: 2_000_000_000 ns gives 20_000_000.
            System.nanoTime().div(100L).also { pts ->
                Logger2.log("CaptureManager", "write fake Audio Data 512 B, pts= $pts")
                // A non-empty audioFormat sends 512 zeroed bytes with a default BufferInfo;
                // otherwise raw silence matching the encoding. Any other audioFormatParam sends
                // nothing but keeps rescheduling.
                if (startParams.audioFormat.isNotEmpty()) {
                    dataCallback.onAudioData(ByteBuffer.allocate(512), MediaCodec.BufferInfo())
                } else when (startParams.audioFormatParam) {
                    ENCODING_PCM_16BIT  -> dataCallback.onAudioRawData(ShortArray(512), pts)
                    ENCODING_PCM_FLOAT  -> dataCallback.onAudioRawData(FloatArray(512), pts)
                }
            }
            // Repeats every feedIntervalMs, 40 ms by default.
            handler.postDelayed(this, startParams.feedIntervalMs)
        }
    }
}
