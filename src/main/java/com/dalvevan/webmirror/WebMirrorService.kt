/*
 * Runs screen capture as a foreground service. On each start it takes the parameters queued in
 * WebMirrorManager and posts an ongoing notification built from them. It then turns the
 * capture-permission Intent carried in the start Intent into a MediaProjection and hands both to
 * WebRtcEngine. If the parameters, capture data or projection are missing, the service stops
 * itself, and the last two cases also stop WebMirrorManager. onDestroy stops capture when the
 * engine is ready and removes the notification.
 */
package com.dalvevan.webmirror

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.compat.NotificationUtils
import app.ui4.Logger2

class WebMirrorService : Service() {
    companion object {
        private const val TAG = "WebMirrorService"
        private const val NOTIFICATION_ID = 12001
        /**
         * Extra key under which the starting Intent carries the capture-permission result Intent
         * that onStartCommand reads.
         */
        const val EXTRA_CAPTURE_DATA = "captureData"
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null result means no parameters are queued for this start, so the service stops
        // without touching the manager or the engine.
        val params = WebMirrorManager.consumePendingParams()
        if (params == null) {
            stopSelf()
            return START_NOT_STICKY
        }

        // The service goes to the foreground before getMediaProjection is called, which recent
        // Android versions require for a media-projection service.
        startForegroundWith(params)

        // On API 33+ the capture data is read through WebMirrorCompat
        val captureData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.let { WebMirrorCompat.getCaptureData(it) as Intent? }
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<Intent>(EXTRA_CAPTURE_DATA)
        }
        // Without the result Intent no projection can be created, so the session is torn down
        // through WebMirrorManager before the service stops.
        if (captureData == null) {
            Logger2.logWithThrowable(TAG, "Missing capture data", null)
            WebMirrorManager.stop()
            stopSelf()
            return START_NOT_STICKY
        }

        val projectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The result code is fixed at RESULT_OK, so captureData has to come from a granted capture
        // request.
        val projection = projectionManager.getMediaProjection(Activity.RESULT_OK, captureData)
        if (projection == null) {
            Logger2.logWithThrowable(TAG, "MediaProjection is null", null)
            WebMirrorManager.stop()
            stopSelf()
            return START_NOT_STICKY
        }

        WebRtcEngine.startScreenCapture(this, projection, params)
        // With START_NOT_STICKY the system does not restart the service with a null intent after
        // the process is killed, since that start would only reach the failure paths above.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Capture is stopped only when the engine reports ready, so a destroy after an early exit
        // above skips it.
        if (WebRtcEngine.isReady) {
            WebRtcEngine.stopScreenCapture()
        }
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private fun startForegroundWith(params: WebMirrorParams) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.noOp()
            val channel = NotificationUtils.createMirrorChannel()
            notificationManager.createNotificationChannel(channel)
        }

        val pendingIntent = run {
            val requestCode = 11000
            // Each Intent becomes one entry of the launched back stack, and the last one is the
            // activity shown when the notification is tapped.
            val activities = params.notificationClickTargets.toTypedArray()
            // FLAG_IMMUTABLE is mandatory for PendingIntents from API 31, and FLAG_UPDATE_CURRENT
            // refreshes an existing PendingIntent with request code 11000 instead of keeping its
            // old extras.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            PendingIntent.getActivities(this, requestCode, activities, flags)
        }
        // This channel id must match the channel registered above on O and later, or the
        // notification is not shown.
        val notification = NotificationCompat.Builder(this, "web_mirror_service_channel")
                .setContentTitle(params.notificationTitle)
                .setContentText(params.notificationContent)
                .setSmallIcon(params.notificationIcon)
                .setContentIntent(pendingIntent)
                .setCategory(Notification.CATEGORY_TRANSPORT)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundNotifier.startForegroundNotification(this, notification)
        } else {
            @Suppress("DEPRECATION")
            startForeground(NOTIFICATION_ID, notification)
        }
    }
}
