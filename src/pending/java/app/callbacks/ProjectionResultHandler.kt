package app.callbacks

import dramerex.o00000Oo_2
import dramerex.o00oo0oO_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.adjust.sdk.OooO00o_2
import com.dalvevan.capture.MirrorService
import com.dalvevan.capture.NotificationChannelData
import app.dispatch2.CaptureManager
import app.dispatch2.CaptureScreenPuller
import app.dispatch2.CaptureState
import app.tasks2.SwitchRunnable
import app.functions2.ActionHandler
import app.functions2.ValueFilter
import app.util.Logger
import app.util.MainHandler

/**
 * Callback whose meaning depends on caseId. Case 0 filters a Long through the target's
 * ValueFilter. Every other case handles a screen-capture permission result, with target as the
 * requesting activity.
 */
class ProjectionResultHandler(
    val caseId: Int,
    val target: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        // Returns the value when it matches the filter, otherwise null.
        0 -> (p2 as Long).takeIf { ActionHandler.matches(target as ValueFilter, it) }
        else -> {
            val data = p1 as Intent?
            val resultCode = p2 as Int
            // The event is reported before the result code is checked, so denials are reported as
            // well.
            CaptureManager.notifyEvent("EVENT_MEDIA_PROJECTION_PERMISSION", resultCode)
            if (Activity.RESULT_OK == resultCode) {
                // The result is used only while capture is still preparing, so a late result is
                // ignored. Null data also skips every step below.
                if (CaptureState.PREPARING == CaptureManager.state) {
                    data?.let {
                        val startParams = CaptureManager.startParams
                        val activity = target as FragmentActivity
                        // On API 26 and later, the projection data is handed to MirrorService
                        // instead of being used here.
                        if (CaptureManager.isApi26OrLater) {
                            val startScreenCast = Intent(activity, MirrorService::class.java)
                                .putExtra(
                                    "mirror_params", NotificationChannelData(
                                        startParams.icon,
                                        startParams.notificationTitle,
                                        startParams.notificationContent,
                                        startParams.notificationClickTargets,
                                        "notification_id",
                                        "notification_name",
                                        110
                                    )
                                )
                                .putExtra("data", it)
                            // If the service cannot start, the state goes back to IDLE so a later
                            // request can begin again.
                            try {
                                o00000Oo_2.OooOO0(activity, startScreenCast)
                            } catch (ex: Exception) {
                                o00oo0oO_2.OooOO0o(
                                    "startForegroundService failed: ", ex.message, Logger,
                                    "CaptureManager", null
                                )
                                CaptureManager.setState(CaptureState.IDLE)
                            }
                        } else {
                            // Below API 26 the projection is obtained directly. A null projection
                            // ends the block and skips the overlay step.
                            val mediaProjection = (activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(
                                Activity.RESULT_OK, it
                            )
                                ?: return@let
                            CaptureManager.handler.post(OooO00o_2(2, mediaProjection))
                        }

                        // The state is checked again because a failed service start above has
                        // already reset it to IDLE.
                        if (CaptureState.PREPARING == CaptureManager.state && CaptureManager.startParams.enableSystemAlert) {
                            // On API 30 and later the overlay step runs 2000 ms later on the main
                            // handler. Older versions start the puller at once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                Logger.i("CaptureManager", "canDrawOverlays:" + Settings.canDrawOverlays(activity))
                                val runnable = SwitchRunnable(9, activity)
                                MainHandler.handler.postDelayed(runnable, 2000L)
                            } else {
                                CaptureScreenPuller.start(activity)
                            }
                        }
                    }
                }
            } else {
                // Any result other than OK, including a cancel, resets the state to IDLE.
                CaptureManager.setState(CaptureState.IDLE)
            }
            Unit
        }
    }
}
