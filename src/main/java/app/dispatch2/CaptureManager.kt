package app.dispatch2

import android.Manifest
import android.app.Activity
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.task.ScreenPuller
import app.ui4.Logger2
import app.ui4.launchForResult
import com.dalvevan.capture.MirrorService
import com.dalvevan.capture.NotificationChannelData
import recorder.MirrorRecorder
import util.MainHandler
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide capture state; handler must be initialised before postStop or stopCapture run.
 */
object CaptureManager {

    val handlerThread = util.HubThread("mirror_capture_manager")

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
        // Un-merged from RokuTaskRunnable case 1: stops only a capture that is not idle already.
        handler.post {
            if (state != CaptureState.IDLE) {
                stopCapture()
                setState(CaptureManager, CaptureState.IDLE)
            }
        }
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
        // Un-merged from DeferredTask case 1, com.adjust.sdk.OooOOO_2 case 3 and TaskDispatcher case 0:
        // on the capture thread a running capture is stopped and PREPARING set, then on the UI
        // thread the microphone is asked for first when audio is wanted.
        activity.runOnUiThread {
            handler.post {
                if (state != CaptureState.IDLE) {
                    stopCapture()
                }
                setState(CaptureManager, CaptureState.PREPARING)
                activity.runOnUiThread {
                    if (params.enableAudio) {
                        notifyEvent("EVENT_AUDIO_PERMISSION", 0)
                        activity.launchForResult(
                            ActivityResultContracts.RequestPermission(),
                            Manifest.permission.RECORD_AUDIO
                        ) { granted: Boolean ->
                            // Un-merged from PermissionResultTask: a denial clears enableAudio and
                            // still prepares, with audio off.
                            notifyEvent("EVENT_AUDIO_PERMISSION", if (granted) 1 else -1)
                            if (state == CaptureState.PREPARING) {
                                params.enableAudio = granted
                                prepare(activity, dataCallback, params)
                            }
                        }
                    } else {
                        prepare(activity, dataCallback, params)
                    }
                }
            }
        }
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
                // Un-merged from CallbackAdapter case 4 with SwitchedActionGuarded case 2.
                { _: ActivityResult ->
                    if (!Settings.canDrawOverlays(activity)) {
                        notifyEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", 1)
                        startParams.enableSystemAlert = false
                    } else {
                        notifyEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", -1)
                    }
                    if (CaptureState.PREPARING == state) {
                        requestProjectionPermission(activity)
                    }
                }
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
            // Un-merged from com.mbridge…vc.OooO00o_2 case 2 wrapping ProjectionResultHandler case 1.
            { result: ActivityResult -> onProjectionResult(activity, result.data, result.resultCode) }
        )
    }

    /** ProjectionResultHandler case 1 (a minifier-merged class), un-merged. */
    private fun onProjectionResult(activity: FragmentActivity, data: Intent?, resultCode: Int) {
        // The event is reported before the result code is checked, so denials are reported as
        // well.
        notifyEvent("EVENT_MEDIA_PROJECTION_PERMISSION", resultCode)
        if (Activity.RESULT_OK != resultCode) {
            // Any result other than OK, including a cancel, resets the state to IDLE.
            setState(CaptureManager, CaptureState.IDLE)
            return
        }
        // A late result (no longer preparing) or null data skips every step below.
        if (CaptureState.PREPARING != state || data == null) return
        if (isApi26OrLater) {
            // On API 26 and later the projection data is handed to MirrorService.
            val startScreenCast = Intent(activity, MirrorService::class.java)
                .putExtra(
                    "mirror_params", NotificationChannelData(
                        startParams.notificationIcon,
                        startParams.notificationTitle,
                        startParams.notificationContent,
                        startParams.notificationClickTargets,
                        "notification_id",
                        "notification_name",
                        110
                    )
                )
                .putExtra("data", data)
            // If the service cannot start, the state goes back to IDLE so a later request can
            // begin again.
            try {
                ContextCompat.startForegroundService(activity, startScreenCast)
            } catch (ex: Exception) {
                Logger2.logError("CaptureManager", "startForegroundService failed: " + ex.message, null)
                setState(CaptureManager, CaptureState.IDLE)
            }
        } else {
            // Below API 26 the projection is obtained directly.
            val mediaProjection = (activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
                .getMediaProjection(Activity.RESULT_OK, data) ?: return
            handler.post { attachProjection(mediaProjection) }
        }
        // Checked again because a failed service start above has already reset it to IDLE.
        if (CaptureState.PREPARING == state && startParams.enableSystemAlert) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Settings.canDrawOverlays(activity)) {
                Logger2.log("CaptureManager", "canDrawOverlays:" + Settings.canDrawOverlays(activity))
                // Un-merged from SwitchRunnable case 9: the overlay asked for 2000 ms later, the
                // screen puller started once it may draw.
                MainHandler.handler.postDelayed({
                    activity.launchForResult(
                        ActivityResultContracts.StartActivityForResult(),
                        Intent(
                            ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${activity.packageName}")
                        )
                    ) { _: ActivityResult ->
                        if (CaptureState.IDLE != state && Settings.canDrawOverlays(activity)) {
                            ScreenPuller.start(activity)
                        }
                    }
                }, 2000L)
            } else {
                ScreenPuller.start(activity)
            }
        }
    }

    /**
     * Runs on handler's thread with the projection that consent gave: a new recorder draws the
     * screen into the encoders, feeding dataCallback; its events drive the state. Un-merged from
     * the recorder-building case of com.adjust.sdk.OooO00o_2 (case 2).
     */
    fun attachProjection(projection: MediaProjection) {
        // An earlier recorder or projection is released first, so the new capture shares nothing
        // with an old one.
        recorder?.release()
        recorder = null
        mediaProjection?.unregisterCallback(projectionCallback)
        mediaProjection?.stop()
        val context = appContext ?: return
        // With audio off the silent feed is posted; it runs once the recorder reports CAPTURING.
        if (!startParams.enableAudio && startParams.hasVideo) handler.post(audioFeedRunnable)
        mediaProjection = projection
        // Projection callbacks are delivered on handler; registered before the recorder starts.
        projection.registerCallback(projectionCallback, handler)
        recorder = MirrorRecorder(context, startParams, dataCallback) { eventObserver.onEvent(it) }
        recorder?.start(projection)
    }

    class RecordListener {

        fun onEvent(event: RecorderEvent) {
            when (event) {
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
    }

    /**
     * Reset to 0 in prepare and stopCapture.
     */
    var pendingAudioCount = 0
    val eventObserver = RecordListener()
    val audioFeedRunnable = object : Runnable {
        override fun run() {
            // Leaving CAPTURING ends the loop, since nothing is rescheduled.
            if (state == CaptureState.PREPARING) {
                handler.postDelayed(this, startParams.feedIntervalMs)
                return
            }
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
