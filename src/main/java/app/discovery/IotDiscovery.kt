/*
 * Runs smart-home discovery as a process-wide singleton. start creates an NsdDiscovery for mDNS
 * and an SsdpScanner for SSDP, binds the SSDP socket to the Wi-Fi IPv4 address and launches its
 * receive threads, and stop tears these down. networkCallback posts onWlanChanged to the scan
 * handler, and onWlanChanged uses wlanScanning to switch between start and stop. Each found device
 * is inserted through the discovery database, and only a positive insert id leads to a device id
 * from DeviceNames being sent to analytics. start does nothing until appContext and scanHandler
 * are set.
 */
package app.discovery

import android.content.Context
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.core.os.bundleOf
import callback.ScannerCallback
import app.net.SsdpSocket
import app.network.NetworkDetector
import app.ui4.Logger2
import com.dalvevan.lg.remote.infra.util.iot.IotDiscoveryDatabase
import iot.discovery.MulticastReceiveTask
import iot.discovery.NsdDiscovery
import iot.discovery.ResolvedDevice
import iot.discovery.UnicastReceiver
import iot.discovery.SsdpScanner
import java.net.Inet4Address
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

object IotDiscovery {

    /**
     * Only the discoveryThread getter replaces this, under lock, once the old thread has
     * terminated, because a HandlerThread cannot be started twice.
     */
    private var thread = HandlerThread("iot_smart_home_discovery")
    /** The discovery thread; the Application quits it when it ends, and a later init gets a new one. */
    val discoveryThread: HandlerThread
        get() = synchronized(lock) { if (thread.state == Thread.State.TERMINATED) thread = HandlerThread("iot_smart_home_discovery"); thread }
    /**
     * start hands this handler to SsdpScanner as its looper, and runOnWorker posts to it. While it
     * is null, start returns early and network events are ignored.
     */
    @JvmField @Volatile var scanHandler: Handler? = null
    @JvmField @Volatile var appContext: Context? = null
    /** The database that DiscoveryInitTask opens. */
    val database: IotDiscoveryDatabase? get() = IotDiscoveryDatabaseHolder.database
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created on the first start and kept across stop, which only stops its discovery.
     * ssdpScanner, by contrast, is set to null by stop and rebuilt on the next start.
     */
    @JvmField @Volatile internal var networkMonitor: NsdDiscovery? = null
    @JvmField @Volatile var ssdpScanner: SsdpScanner? = null
    @JvmField val lock = Any()
    @JvmField @Volatile var initialized = false
    @JvmField @Volatile var started = false

    fun start() {
        val ctx = appContext ?: return
        val looper = scanHandler ?: return

        // The first commit passes merged callbacks here (DeviceFingerprintFunction(2), DispatchTask(2), FireResponseFunction(1));
        // un-merged: a resolved mDNS service is stored on the discovery thread (TaskDispatcher case 6).
        if (networkMonitor == null) networkMonitor = NsdDiscovery(ctx, mainHandler) { resolved -> runOnWorker { persistMdnsDevice(resolved) } }
        // A found SSDP device is stored (SsdpDeviceHandler case 3); no merged case takes the raw answers.
        if (ssdpScanner == null) ssdpScanner = SsdpScanner(looper, ScannerCallback { persistSsdpDevice(it) }, null)

        // compareAndSet lets only one caller run the SSDP setup. A second start while the scanner
        // is running reaches only the mDNS post at the end.
        ssdpScanner?.takeIf { it.running.compareAndSet(false, true) }?.run {
            try {
                // Local IPv4 address of the Wi-Fi network, used to bind the SSDP socket
                val localIp = app.network.NetworkDetector.wifiNetwork
                    ?.let { network ->
                        app.network.NetworkDetector.connectivityManager
                            ?.getNetworkCapabilities(network)
                            ?.takeIf { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }
                            ?.let { app.network.NetworkDetector.connectivityManager?.getLinkProperties(network) }
                            ?.linkAddresses
                            ?.firstOrNull { it.address is Inet4Address }
                            ?.address
                    }

                // Both early exits, no IP here or an exception below, reset running so a later
                // start can retry; no threads or executor exist yet at that point.
                if (localIp == null) {
                    Logger2.logWarning("IotSsdpAllScanner", "No local IP; SSDP scanner not started")
                    running.set(false)
                    return@run
                }

                socket = SsdpSocket(localIp)
            } catch (e: Exception) {
                Logger2.logWarning("IotSsdpAllScanner", "Failed to open SSDP client: ${e.message}")
                running.set(false)
                return@run
            }

            // Threads and the executor are created only after the socket opened. The response
            // thread runs receiveLoop with a UnicastReceiver and the notify thread runs a
            // MulticastReceiveTask, both bound to this scanner.
            executor = Executors.newFixedThreadPool(2)
            responseThread = Thread({ receiveLoop(UnicastReceiver(this)) }, "iot-ssdp-response").also { it.start() }
            multicastThread = Thread(MulticastReceiveTask(this), "iot-ssdp-notify").also { it.start() }
            sendSearch()
            // After the first search, rescanRunnable is queued 25 seconds later on workerHandler;
            // stop removes it.
            workerHandler.postDelayed(rescanRunnable, 25000)
        }

        // The mDNS scan is posted to the main thread on every start, even when the SSDP setup was
        // skipped or failed.
        mainHandler.post(MdnsScanTask())
    }

    fun stop() {
        // Teardown runs only when running flips from true to false. A repeated stop skips it but
        // still drops ssdpScanner and stops mDNS.
        ssdpScanner?.takeIf { it.running.compareAndSet(true, false) }?.run {
            workerHandler.removeCallbacks(rescanRunnable)
            // Queued searches are removed before the socket closes, so none fires on a closed
            // socket. The list is held locked while it is drained.
            synchronized(pendingSearches) {
                pendingSearches.forEach { workerHandler.removeCallbacks(it) }
                pendingSearches.clear()
            }
            // The socket is closed and both threads interrupted before the joins. Each join waits
            // at most 800 ms, so stop returns even if a thread does not end.
            socket?.close()
            socket = null
            val recvThread = responseThread
            val scanThread = multicastThread
            responseThread = null
            this.multicastThread = null
            recvThread?.interrupt()
            scanThread?.interrupt()
            recvThread?.let {
                try {
                    it.join(800)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
            scanThread?.let {
                try {
                    it.join(800)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
            // The executor gets 2000 ms to finish, then shutdownNow and 500 ms more. Together with
            // the two joins, stop can block for about 4100 ms in the worst case.
            val exec = executor
            executor = null
            exec?.let {
                it.shutdown()
                try {
                    if (!it.awaitTermination(2000, TimeUnit.MILLISECONDS)) {
                        Logger2.logWarning("IotSsdpAllScanner", "Fetch executor did not terminate gracefully, forcing shutdown")
                        it.shutdownNow()
                        if (!it.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                            Logger2.logError("IotSsdpAllScanner", "Fetch executor did not terminate after shutdownNow", null)
                        }
                    }
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    Logger2.logWarning("IotSsdpAllScanner", "Interrupted while waiting for fetch executor to terminate")
                    it.shutdownNow()
                }
            }
            // Clears seenKeys and resets remainingScans to 24, so the next start begins from the
            // same state.
            seenKeys.clear()
            remainingScans.set(24)
        }

        // Cleared even when teardown was skipped, so the next start always builds a new scanner.
        ssdpScanner = null

        mainHandler.post {
            networkMonitor?.stopDiscovery()
        }
    }

    /** An SSDP search right away, while the scanners run (IotScanStarter). */
    @JvmStatic
    fun triggerScanNow() {
        ssdpScanner?.takeIf { it.running.get() }?.sendSearch()
    }

    @JvmField val networkCallback = object : NetworkDetector.NetworkListener {
        override fun onNetworkChanged() {
            // Work runs on the discovery thread. It is skipped when no handler is set.
            // FireSideEffectRunnable case 5, un-merged
            scanHandler?.post { onWlanChanged() }
        }
        override fun onWifiChanged() {
            scanHandler?.post { onWlanChanged() }
        }
    }

    @JvmField @Volatile var wlanScanning = false

    /** Starts the scanners when Wi-Fi is connected and stops them when it is not. */
    fun onWlanChanged() {
        // Through wlanScanning, repeated events with the same Wi-Fi state start or stop the
        // scanners only once.
        if (!NetworkDetector.isWifiConnected()) {
            if (wlanScanning) {
                wlanScanning = false
                try {
                    stop()
                } catch (e: Exception) {
                    Logger2.logError("IotDiscovery", "Failed to stop wlan smart home scanners", e)
                }
            }
            return
        }

        if (wlanScanning) return
        wlanScanning = true
        try {
            start()
        } catch (e: Exception) {
            Logger2.logError("IotDiscovery", "Failed to start wlan smart home scanners", e)
            // A failed start clears the flag so the next network event retries. A failed stop
            // leaves the flag false.
            wlanScanning = false
        }
    }

    // Un-merged from FireResponseFunction case 2: runs the task on the discovery worker thread,
    // directly if already on it.
    private fun runOnWorker(task: () -> Unit) {
        val handler = scanHandler
        // With no worker handler the task is dropped after logging, not queued.
        if (handler == null) {
            Logger2.log("IotDiscovery", "runOnWorker ignored: not initialized")
        } else if (handler.looper.thread === Thread.currentThread()) {
            task.invoke()
        } else {
            handler.post { task.invoke() }
        }
    }

    // Un-merged from SsdpDeviceHandler case 3: stores the device only when a database exists.
    private fun persistSsdpDevice(discoveredDevice: iot.discovery.SsdpDiscoveredDevice) {
        try {
            val database = database
            if (database != null) {
                // Stored with source "ssdp" and the current time. The last column is null here,
                // while the mDNS path fills it with TXT metadata.
                val entity2 =
                    IotDiscoveredDeviceEntity(
                        discoveredDevice.fingerprint,
                        "ssdp",
                        discoveredDevice.serviceType,
                        discoveredDevice.ip,
                        discoveredDevice.port,
                        discoveredDevice.serviceName,
                        discoveredDevice.uuid,
                        discoveredDevice.friendlyName,
                        System.currentTimeMillis(),
                        discoveredDevice.server,
                        null,
                    )
                // Logging runs only when insert returns a positive id; any other result skips it
                // silently.
                val id = database.iotDeviceDao().insert(entity2)
                // Logging and analytics run only for a positive insert id.
                if (id > 0L) {
                    val device = buildDeviceId(
                        discoveredDevice.serviceType, discoveredDevice.server, discoveredDevice.manufacturer,
                        discoveredDevice.modelName, discoveredDevice.modelNumber, discoveredDevice.friendlyName,
                        discoveredDevice.serviceName, discoveredDevice.ip, discoveredDevice.secProductCap,
                        discoveredDevice.uuid,
                    )
                    Logger2.info("IotDiscovery", "New SSDP device: $device")
                    val bundle = bundleOf(Pair("source", device))
                    AnalyticsManager.logEvent("collect_smart_home_devices", bundle)
                    TestEventLogger.log(bundle, "collect_smart_home_devices")
                    Logger2.info("statstics", "collect_smart_home_devices:$bundle")
                }
            }
        } catch (e: Exception) {
            Logger2.error("IotDiscovery", "Failed to persist SSDP device: ${e.javaClass.simpleName}", e)
        }
    }

    // Un-merged from TaskDispatcher case 6: with no database nothing is stored and nothing is logged.
    private fun persistMdnsDevice(resolved: ResolvedDevice) {
        try {
            val database: IotDiscoveryDatabase? = database
            if (database != null) {
                val hints = resolved.hints
                // TXT lookups in this method use exact keys, unlike firstMapValue, so a "UUID" key
                // would not match "uuid".
                @Suppress("UNCHECKED_CAST")
                val txt = hints.txtRecords as Map<String, String?>

                // First id-like TXT value that is present and not blank
                val deviceId: String? = sequenceOf(
                    txt["uuid"],
                    txt["deviceid"],
                    txt["id"]
                ).firstOrNull { !it.isNullOrBlank() }

                // fn is used when it is not blank; otherwise the service name is used, even if
                // that is blank.
                val name = txt["fn"]
                    ?.takeIf { !it.isBlank() }
                    ?: hints.serviceName

                // rawMetadata is sorted by key so the same TXT set always gives the same text,
                // cut to 512 characters; an empty map stores null.
                val device = IotDiscoveredDeviceEntity(
                    resolved.fingerprint,
                    "mdns",
                    hints.normalizedServiceType,
                    hints.host,
                    hints.port,
                    hints.serviceName,
                    deviceId,
                    name,
                    System.currentTimeMillis(),
                    null,
                    if (txt.isEmpty()) null
                        else txt.entries.sortedBy { it.key }
                            .joinToString("&") { "${it.key}=${it.value}" }
                            .take(512)
                )
                // The new-device event is logged only when insert reports a positive id.
                if (database.iotDeviceDao().insert(device) > 0L) {
                    // The logged id is built by buildDeviceIdFromInfo from the hints, not from the
                    // stored name or deviceId.
                    val n = buildDeviceIdFromInfo(hints)
                    Logger2.logDebug("IotDiscovery", "New mDNS device: $n")
                    bundleOf("source" to n).let { b ->
                        AnalyticsManager.logEvent("collect_smart_home_devices", b)
                        TestEventLogger.log(b, "collect_smart_home_devices")
                        Logger2.logDebug("statstics", "collect_smart_home_devices:$b")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from insert, is logged here and not rethrown to the
            // worker thread.
            Logger2.logError("IotDiscovery", "Failed to persist mDNS device: ${e::class.java.simpleName}", e)
        }
    }
}
