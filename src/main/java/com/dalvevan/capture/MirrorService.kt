/*
 * Runs screen mirroring as a foreground service, driven by the Intent passed to it. The Intent
 * carries a capture-permission result Intent under "data" and a NotificationChannelData under
 * "mirror_params". onStartCommand first builds the ongoing notification and puts the service in
 * the foreground. Only after that does it turn the permission result into a MediaProjection. The
 * projection is then posted to CaptureManager's handler. The MediaProjectionManager looked up in
 * onCreate is the only state kept between calls.
 */
package com.dalvevan.capture

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import compat.ProjectionHelper
import app.dispatch2.CaptureManager

class MirrorService : Service() {
    /**
     * Assigned in onCreate, which Android always runs before any onStartCommand.
     */
    var mediaProjectionManager: MediaProjectionManager? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    override fun onDestroy() {
        // STOP_FOREGROUND_REMOVE also dismisses the ongoing notification, so it does not outlive
        // the service.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        var intentData = intent?.let {
            it.getParcelableExtra<Intent>("data")
        }
        // A restart with a null Intent, or a start without "data", ends here: no notification is
        // shown and no projection is made.
        if (intentData == null) {
            // The default Service return value is START_STICKY, so the system may restart the
            // service later with a null Intent.
            return super.onStartCommand(intent, flags, startId)
        }

        // The as? cast gives null for a missing extra or a different Parcelable type, and then the
        // whole mirroring block is skipped.
        val params =
            intent!!.getParcelableExtra<Parcelable>("mirror_params") as? NotificationChannelData
        if (params != null) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channelNotification = params.channelId
            // Notification channels exist only from API 26; on older versions the builder ignores
            // the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelNotification,
                        params.channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
            val scrennRecordingNotification: Notification =
                NotificationCompat.Builder(this, channelNotification)
                    .setContentTitle(params.title)
                    .setSmallIcon(params.icon)
                    .setContentText(params.content)
                    .setWhen(System.currentTimeMillis())
                    .setCategory(Notification.CATEGORY_TRANSPORT)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(true)
                    .apply {
                        // getActivities starts every Intent in targets as one back stack.
                        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
                        // with request code 11000.
                        val pendingIntent: PendingIntent = PendingIntent.getActivities(
                            this@MirrorService,
                            11000,
                            params.targets.toTypedArray(),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        setContentIntent(pendingIntent)
                    }.build()

            val scrennRecordingNotificationId = params.notifyId
            // From Q on, the foreground start goes through ProjectionHelper; below Q, the plain
            // two-argument startForeground is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ProjectionHelper.startForeground(
                    this,
                    scrennRecordingNotificationId,
                    scrennRecordingNotification
                )
            } else {
                startForeground(scrennRecordingNotificationId, scrennRecordingNotification)
            }

            if (mediaProjectionManager == null) {
                return super.onStartCommand(intent, flags, startId)
            }

            // -1 is the value of Activity.RESULT_OK. The permission result Intent must come from a
            // granted capture request.
            val mediaProjection = mediaProjectionManager!!.getMediaProjection(-1, intentData)
            if (mediaProjection == null) {
                return super.onStartCommand(intent, flags, startId)
            }
            // Posting runs attachProjection on the thread of CaptureManager.handler's looper, not
            // on the service's main thread.
            CaptureManager.handler.post { CaptureManager.attachProjection(mediaProjection) }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
