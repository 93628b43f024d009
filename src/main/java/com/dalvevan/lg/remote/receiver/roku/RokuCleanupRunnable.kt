package com.dalvevan.lg.remote.receiver.roku

import app.discovery.IotDiscovery
import app.ui4.Logger2

/** Minimal piece (the fuller copy waits in src/pending/java): kind 1, posted when the Application ends, stops the IoT scanners. */
class RokuCleanupRunnable(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1 && IotDiscovery.wlanScanning) {
            // Cleared before the stop, so a failed stop is not retried.
            IotDiscovery.wlanScanning = false
            try {
                IotDiscovery.stop()
            } catch (e: Exception) {
                Logger2.logError("IotDiscovery", "Failed to stop wlan smart home scanners", e)
            }
        }
    }
}
