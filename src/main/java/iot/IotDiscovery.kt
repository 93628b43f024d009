package iot

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.network.NetworkDetector
import util.HubThread

/**
 * Minimal piece of the smart-home (IoT) discovery for the Application's start (the fuller copy,
 * with its SSDP/NSD scanners and database, waits in src/pending/java/app/discovery): its thread,
 * the init/start flags the Application keeps under [lock], and a network listener that searches
 * again when the Wi-Fi changes.
 */
object IotDiscovery {
    private var thread: HandlerThread = HubThread("iot_smart_home_discovery")

    /** The discovery thread; the Application quits it when it ends, and a later init gets a new one. */
    val workerThread: HandlerThread
        get() = synchronized(lock) {
            if (thread.state == Thread.State.TERMINATED) thread = HubThread("iot_smart_home_discovery")
            thread
        }
    @JvmField @Volatile var workHandler: Handler? = null
    @JvmField @Volatile var context: Context? = null
    @JvmField @Volatile var session: Any? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val lock = Any()
    @JvmField @Volatile var initialized = false
    @JvmField @Volatile var started = false
    @JvmField @Volatile var searching = false

    @JvmField
    val networkListener = object : NetworkDetector.NetworkListener {
        override fun onWifiChanged() {
            if (started && NetworkDetector.isWifiConnected()) workHandler?.post(IotSearchTask())
        }

        override fun onNetworkChanged() {}
    }
}
