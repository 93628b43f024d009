package app.reconnect

import util.HubThread
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.HandlerThread
import app.connect.device.DeviceBrand
import app.device.Device2
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceStatus
import java.util.concurrent.CopyOnWriteArrayList
import stats.SearchStatsTimer
import util.PreferenceStore

/**
 * Minimal piece of the connection manager for the Application's start (owned by the connect work;
 * the fuller copies wait in src/pending/java/app/reconnect and app/tasks): the brands the app
 * supports, its thread, the Wi-Fi state, and the connection listeners that hear of each device
 * status change the hub reports.
 */
@SuppressLint("StaticFieldLeak")
object ConnectionManager {
    fun interface ConnectionListener {
        fun onConnectionChanged(device: Device2, status: DeviceStatus)
    }

    val enabledDeviceTypeList = ArrayList<DeviceBrand>().apply {
        addAll(listOf(DeviceBrand.LG_WEBOS, DeviceBrand.LG_BriveRen, DeviceBrand.AMAZON,
            DeviceBrand.ROKU, DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG_LEGACY,
            DeviceBrand.OTHER_TIZEN, DeviceBrand.SONY_LEGACY, DeviceBrand.GOOGLE_TV,
            DeviceBrand.VIZIO, DeviceBrand.HISENSE, DeviceBrand.APPLE, DeviceBrand.CHROMECAST, DeviceBrand.DLNA))
        // APPLE is offered only from API 28 up.
        if (android.os.Build.VERSION.SDK_INT < 28) remove(DeviceBrand.APPLE)
    }

    lateinit var appContext: Context
    lateinit var prefs: PreferenceStore
    val workerThread = HubThread("connection_manager")
    var workHandler: Handler? = null
    var wifiEnabled = false
    val connectionListeners = CopyOnWriteArrayList<ConnectionListener>()
    val searchStatsTimer by lazy { SearchStatsTimer() }

    val statusListener = DeviceCallback { command ->
        val device = command.data as? Device2
        val status = command.value as? DeviceStatus
        if (command.type == DeviceCommand.EventType.DEVICE_STATUS && device != null && status != null) {
            connectionListeners.forEach { it.onConnectionChanged(device, status) }
        }
    }

    val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == WifiManager.WIFI_STATE_CHANGED_ACTION) updateWifiState()
        }
    }

    fun updateWifiState() {
        val wifi = appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        wifiEnabled = wifi?.isWifiEnabled == true
    }
}
