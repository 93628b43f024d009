package app.scheduler

import util.HubThread
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import app.device.DeviceCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the device hub's events for the favourites of the connected TV: each event is passed,
 * on this helper's own thread, to its [listeners] (the app-list loader among them).
 */
object FavoritesHelper {
    var context: Context? = null
    val workerThread = HubThread("FavoritesHelper")
    var workHandler: Handler? = null
    val listeners = CopyOnWriteArrayList<DeviceCallback>()

    val statusListener = DeviceCallback { command ->
        val handler = workHandler ?: return@DeviceCallback
        handler.post { listeners.forEach { it.onDeviceEvent(command) } }
    }

    /** Drops the work still pending on the helper's thread. */
    fun release() {
        workHandler?.removeCallbacksAndMessages(null)
    }
}
