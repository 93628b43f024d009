package com.dalvevan.lg.remote.receiver.roku

import app.discovery.IotDiscovery

/** Minimal piece (the fuller copy waits in src/pending/java): kind 3, posted when the Application ends, stops the IoT mDNS discovery and drops it. */
class CleanupTask(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            IotDiscovery.networkMonitor?.stopDiscovery()
            IotDiscovery.networkMonitor = null
        }
    }
}
