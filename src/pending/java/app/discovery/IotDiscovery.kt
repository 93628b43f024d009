package app.discovery

import android.content.Context
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.dispatch.DispatchTask
import app.net.SsdpSocket
import app.network.NetworkDetector
import app.ui4.Logger2
import com.dalvevan.lg.remote.infra.util.iot.IotDiscoveryDatabase
import com.dalvevan.lg.remote.receiver.fire.DeviceFingerprintFunction
import com.dalvevan.lg.remote.receiver.fire.FireResponseFunction
import com.dalvevan.lg.remote.receiver.fire.FireSideEffectRunnable
import iot.discovery.MulticastReceiveTask
import iot.discovery.NsdDiscovery
import iot.discovery.SsdpScanner
import java.net.Inet4Address
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object IotDiscovery {

    @JvmField val discoveryThread = HandlerThread("iot_smart_home_discovery")
    @JvmField @Volatile var scanHandler: Handler? = null
    @JvmField @Volatile var appContext: Context? = null
    @JvmField @Volatile var database: IotDiscoveryDatabase? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField @Volatile var networkMonitor: NsdDiscovery? = null
    @JvmField @Volatile var ssdpScanner: SsdpScanner? = null
    @JvmField val lock = Any()
    @JvmField @Volatile var initialized = false
    @JvmField @Volatile var started = false

    fun start() {
        val ctx = appContext ?: return
        // Without a context and handler, start does nothing and reports nothing.
        val looper = scanHandler ?: return

        if (networkMonitor == null) networkMonitor = NsdDiscovery(ctx, mainHandler, DeviceFingerprintFunction(2))
        if (ssdpScanner == null) ssdpScanner = SsdpScanner(looper, DispatchTask(2), FireResponseFunction(1))

        // Only the call that flips running from false to true sets up SSDP, so repeated starts
        // open one socket.
        ssdpScanner?.takeIf { it.running.compareAndSet(false, true) }?.run {
            try {
                // Local IPv4 address of the Wi-Fi network, used to bind the SSDP socket
                val localIp = app.network.NetworkDetector.wifiNetwork
                    ?.let { network ->
                        app.network.NetworkDetector.cm
                            ?.getNetworkCapabilities(network)
                            ?.takeIf { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }
                            ?.let { app.network.NetworkDetector.cm?.getLinkProperties(network) }
                            ?.linkAddresses
                            ?.firstOrNull { it.address is Inet4Address }
                            ?.address
                    }

                if (localIp == null) {
                    Logger2.logWarning("IotSsdpAllScanner", "No local IP; SSDP scanner not started")
                    // Resetting running lets a later start retry once Wi-Fi has an IPv4 address.
                    running.set(false)
                    return@run
                }

                socket = SsdpSocket(localIp)
            } catch (e: Exception) {
                Logger2.logWarning("IotSsdpAllScanner", "Failed to open SSDP client: ${e.message}")
                running.set(false)
                return@run
            }

            // Threads and the search begin only after the socket opened.
            executor = Executors.newFixedThreadPool(2)
            receiveThread = Thread({ listenResponses() }, "iot-ssdp-response").also { it.start() }
            scanThread = Thread(MulticastReceiveTask(this), "iot-ssdp-notify").also { it.start() }
            sendSearch()
            // responseHandler runs 25 s after the search. stop removes it.
            workerHandler.postDelayed(responseHandler, 25000)
        }

        // NSD discovery is posted even when the SSDP setup was skipped or failed.
        mainHandler.post {
            networkMonitor?.discoverSmartHomeServices()
        }
    }

    fun stop() {
        // Teardown runs only for a running scanner. Otherwise it falls through to clearing the
        // reference.
        ssdpScanner?.takeIf { it.running.compareAndSet(true, false) }?.run {
            // Pending callbacks are removed first so none run against a closed socket.
            workerHandler.removeCallbacks(responseHandler)
            synchronized(pendingTasks) {
                pendingTasks.forEach { workerHandler.removeCallbacks(it) }
                pendingTasks.clear()
            }
            socket?.close()
            socket = null
            // The fields are cleared before interrupting, so a concurrent start sees no stale
            // threads.
            val recvThread = receiveThread
            val scanThread = scanThread
            receiveThread = null
            this.scanThread = null
            recvThread?.interrupt()
            scanThread?.interrupt()
            recvThread?.let {
                try {
                    // Each join waits at most 800 ms, so stop can return while a thread is still
                    // exiting.
                    it.join(800)
                } catch (e: InterruptedException) {
                    // The interrupt flag is restored so callers can still see it.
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
            val exec = executor
            executor = null
            exec?.let {
                it.shutdown()
                try {
                    // Graceful shutdown gets 2 s, then shutdownNow gets 500 ms more.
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
            // Clearing seen UUIDs lets the next scan report the same devices again.
            seenUuids.clear()
            scanCounter.set(24)
        }

        // A fresh scanner is created on the next start.
        ssdpScanner = null

        mainHandler.post {
            networkMonitor?.stopDiscovery()
        }
    }

    @JvmField val networkCallback = object : NetworkDetector.NetworkListener {
        override fun onNetworkChanged() {
            // Work runs on the discovery thread. It is skipped when no handler is set.
            scanHandler?.post(FireSideEffectRunnable(5))
        }
        override fun onWifiChanged() {
            scanHandler?.post(FireSideEffectRunnable(5))
        }
    }

    @JvmField @Volatile var wlanScanning = false

    /** Starts the scanners when Wi-Fi is connected and stops them when it is not. */
    fun onWlanChanged() {
        if (!NetworkDetector.isWifiConnected()) {
            if (wlanScanning) {
                // The flag is cleared before stopping, so a failed stop is not retried on every
                // later change.
                wlanScanning = false
                try {
                    stop()
                } catch (e: Exception) {
                    Logger2.logError("IotDiscovery", "Failed to stop wlan smart home scanners", e)
                }
            }
            return
        }

        // Starts happen only on the transition to connected Wi-Fi, not on each callback.
        if (wlanScanning) return
        wlanScanning = true
        try {
            start()
        } catch (e: Exception) {
            Logger2.logError("IotDiscovery", "Failed to start wlan smart home scanners", e)
            // Clearing the flag lets the next network change retry the start.
            wlanScanning = false
        }
    }
}
