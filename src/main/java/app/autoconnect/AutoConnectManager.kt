package app.autoconnect

import util.HubThread
import android.os.Handler
import android.os.HandlerThread
import app.device.Device2
import app.device.DeviceStatus
import app.reconnect.ConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import util.PreferenceStore

/**
 * Minimal piece of auto-connect for the Application's start (owned by the connect work; the fuller
 * copy waits in src/pending/java): remembers the last TV that connected ("AUTO_CONNECT" preferences)
 * and, while enabled, connects it again when it is found after a start (AutoConnectTask).
 */
object AutoConnectManager : ConnectionManager.ConnectionListener {
    val workerThread = HubThread("auto_connect")
    var workHandler: Handler? = null
    lateinit var spUtils: PreferenceStore
    var enabled = true
    var lastDevice = ""
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onConnectionChanged(device: Device2, status: DeviceStatus) {
        if (status == DeviceStatus.CONNECTED && device.id != lastDevice) {
            lastDevice = device.id
            spUtils.putString("AUTO_CONNECT_DEVICE", device.id)
        }
    }
}
