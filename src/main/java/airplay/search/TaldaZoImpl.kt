/*
 * Singleton that discovers Apple TVs over Android NSD and keeps the live set in devices, keyed
 * "ip:port". initialize must run first: it starts searchThread, then on its handler loads
 * supportedBrands, obtains the NsdManager and registers for Wi-Fi changes. Found raop or airplay
 * services are resolved one at a time through lock, the resolving flag and pendingServices, with
 * AppleServiceResolver calling resolveNext after each. startSearch runs DeadDeviceTimerTask to
 * expire stale entries, and Wi-Fi loss stops that timer.
 */
package airplay.search

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.HandlerThread
import com.dalvevan.lg.remote.app.LGApplication
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import app.ui4.Logger2
import app.cast3.UniversalDeviceManager
import app.network.NetworkDetector
import taldazo.TaldaZoTask
import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol

object TaldaZoImpl : DeviceProtocol {
    const val LOG_TAG: String = "TaldaZoImpl"
    val IPV4_PATTERN: Regex =
        ("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$").toRegex()

    var handler: Handler? = null
    var initialized: Boolean = false
    @JvmField
    var nsdManager: NsdManager? = null
    var searchTimer: Timer? = null
    @JvmField
    var searching: Boolean = false
    /**
     * True while a resolve is in flight; it is read and written only under lock, together with
     * pendingServices.
     */
    var resolving: Boolean = false
    var enabled: Boolean = false
    val searchThread: HandlerThread = HandlerThread("airplay_controller_thread")
    val lock: Any = Any()
    /**
     * Keyed "ip:port" and shared by resolver callbacks, the dead-device timer and
     * handleServiceLost.
     */
    val devices: ConcurrentHashMap<String, AppleDevice> = ConcurrentHashMap(8, 0.75f, 2)
    val pendingServices: ConcurrentLinkedQueue<NsdServiceInfo> = ConcurrentLinkedQueue()
    /**
     * Copy-on-write, so iterating while notifying never throws ConcurrentModificationException,
     * even if addListener runs at the same time.
     */
    val listeners: CopyOnWriteArrayList<UniversalDeviceManager.DeviceListener> =
        CopyOnWriteArrayList()
    val supportedBrands: ArrayList<DeviceBrand> = ArrayList()
    val pollRunnable: Runnable = TaldaZoTask()

    val wifiStatusListener: NetworkDetector.NetworkListener = object : NetworkDetector.NetworkListener {
        override fun onNetworkChanged() {
        }

        override fun onWifiChanged() {
            if (NetworkDetector.isWifiConnected()) {
                Logger2.logDebug(LOG_TAG, "onWifiStatusChange  enable")
                startSearch()
                return
            }
            Logger2.logDebug(LOG_TAG, "wifi disable")
            // Stops only the expiry timer and the queued pollRunnable; devices already found stay
            // in the map until a later search sweeps them.
            if (searching) {
                searching = false
                val timer = searchTimer
                timer?.cancel()
                searchTimer = null
                handler?.removeCallbacks(pollRunnable)
            }
        }
    }

    @JvmField
    val raopDiscoveryListener: NsdManager.DiscoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String?) {
        }

        override fun onDiscoveryStopped(serviceType: String?) {
        }

        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            handleServiceFound(serviceInfo)
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
            handleServiceLost(serviceInfo)
        }

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }
    }

    @JvmField
    val airplayDiscoveryListener: NsdManager.DiscoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String?) {
        }

        override fun onDiscoveryStopped(serviceType: String?) {
        }

        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            handleServiceFound(serviceInfo)
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
            handleServiceLost(serviceInfo)
        }

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
        }
    }

    fun handleServiceFound(info: NsdServiceInfo?) {
        Logger2.logDebug(LOG_TAG, "on onNsdServiceFound info=$info")
        if (info == null) {
            return
        }
        // Both discovery listeners feed this method; service types other than raop and airplay are
        // ignored.
        if (!info.serviceType.contains("raop") && !info.serviceType.contains("airplay")) {
            return
        }
        // Only one resolve runs at a time; further services wait in pendingServices.
        synchronized(lock) {
            if (!resolving) {
                resolving = true
                if (supportedBrands.isNotEmpty()) {
                    nsdManager?.resolveService(info, AppleServiceResolver())
                }
            } else {
                pendingServices.add(info)
            }
        }
    }

    fun handleServiceLost(info: NsdServiceInfo?) {
        Logger2.logDebug(LOG_TAG, "on onNsdServiceLost info=$info")
        if (info == null) {
            return
        }
        val serviceName = info.serviceName
        // Only "id@name" names are handled, with the id taken from before the first '@'. Names
        // without '@', or with a leading '@', change nothing.
        if (serviceName != null && serviceName.contains("@")) {
            val index = serviceName.indexOfFirst { it == '@' }
            if (index <= 0) {
                return
            }
            val id = serviceName.substring(0, index)
            // Devices are keyed by "ip:port", so match them by id.
            if (devices.values.removeAll { it.id == id }) {
                for (listener in listeners) {
                    listener.onDeviceLost(id)
                }
            }
        }
    }

    fun resolveNext() {
        synchronized(lock) {
            // Hands the next waiting service to a fresh resolver; an empty queue clears resolving,
            // so the next found service starts a resolve directly.
            val info = pendingServices.poll()
            if (info != null) {
                if (supportedBrands.isNotEmpty()) {
                    nsdManager?.resolveService(info, AppleServiceResolver())
                }
            } else {
                resolving = false
            }
        }
    }

    fun isReceiverAttributes(map: Map<String, ByteArray>?): Boolean {
        // True when the TXT map has receiver_uid or bvBundleId; a null map gives false.
        return map != null && map.containsKey("receiver_uid") || map != null && map.containsKey("bvBundleId")
    }

    /**
     * Returns false for receiver attributes or a Mac model; otherwise true unless the model is an
     * AppleTV without ov or osvers. For example, am "AppleTV5,3" with ov gives true, the same
     * without ov gives false, and a model with no "AppleTV" in it gives true.
     */
    fun isAppleTvCandidate(map: Map<String, ByteArray>?): Boolean {
        if (!isReceiverAttributes(map)) {
            // am is preferred over model. With neither present the model is empty, which counts as
            // not an AppleTV.
            val bytes = map?.get("am") ?: map?.get("model") ?: ByteArray(0)
            val model = String(bytes, Charsets.UTF_8)
            if (!model.contains("Mac", true)) {
                val isAppleTv = model.contains("AppleTV", true)
                val hasOsVersion = map != null && map.containsKey("ov") || map != null && map.containsKey("osvers")
                if (!isAppleTv || hasOsVersion) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun stopDiscovery(listener: NsdManager.DiscoveryListener) {
        // NsdManager throws IllegalArgumentException for a listener that is not registered; both
        // caught exceptions are only logged, so a repeated stop does not propagate an error.
        try {
            nsdManager?.stopServiceDiscovery(listener)
        } catch (e: IllegalArgumentException) {
            Logger2.logDebug(LOG_TAG, "discovery listener already stopped: " + e.message)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.logWarning(LOG_TAG, "discovery listener missing from NSD: " + e.message)
        }
    }

    fun addListener(listener: UniversalDeviceManager.DeviceListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun getSupportBrand(): List<DeviceBrand> {
        return supportedBrands
    }

    override fun startSearch() {
        Logger2.logDebug(LOG_TAG, "startSearch")
        // Stop a running search before starting a new one.
        if (this.searching) {
            this.searching = false
            val timer = this.searchTimer
            timer?.cancel()
            this.searchTimer = null
            handler?.removeCallbacks(pollRunnable)
        }
        if (this.searching) {
            return
        }
        this.searching = true

        val timer2 = Timer()
        // First sweep after 100 ms, then one every 10 s on the Timer's own thread.
        timer2.schedule(DeadDeviceTimerTask(), 100, 10000)
        this.searchTimer = timer2
    }

    fun initialize(context: Context, brands: List<DeviceBrand?>) {
        // Later calls return at once, so brands passed on a second call are ignored.
        if (this.initialized) {
            return
        }
        this.initialized = true
        this.searchThread.start()
        val newHandler = Handler(this.searchThread.looper)
        this.handler = newHandler
        // Setup runs on searchThread. The context must be an LGApplication, or the cast throws
        // ClassCastException.
        newHandler.post {
            supportedBrands.clear()
            supportedBrands.addAll(brands.filterNotNull())
            nsdManager = (context as LGApplication).getSystemService(Context.NSD_SERVICE) as NsdManager
            NetworkDetector.addListener(wifiStatusListener)
            if (NetworkDetector.isWifiConnected()) {
                startSearch()
            }
        }
    }

    /**
     * connect, disconnect and remoteAction do nothing for this protocol.
     */
    override fun connect(rawDevice: Any) {
    }

    override fun disconnect(device: Any?) {
    }

    override fun remoteAction(rawDevice: Any, action: Any?, params: Any?) {
    }

}
