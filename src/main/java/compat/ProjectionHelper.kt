package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/** Puts a screen-capture service in the foreground as the media-projection type that Android 10+ asks for. */
object ProjectionHelper {
    @RequiresApi(Build.VERSION_CODES.Q)
    fun startForeground(service: Service, id: Int, notification: Notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
    }
}
