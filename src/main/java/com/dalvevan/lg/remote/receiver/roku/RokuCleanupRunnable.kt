package com.dalvevan.lg.remote.receiver.roku

import iot.IotDiscovery

/** Minimal piece (the fuller copy waits in src/pending/java): kind 1, posted when the Application ends, stops the IoT search. */
class RokuCleanupRunnable(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) IotDiscovery.searching = false
    }
}
