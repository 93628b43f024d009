package com.dalvevan.lg.remote.receiver.roku

import iot.IotDiscovery
import java.io.Closeable

/** Minimal piece (the fuller copy waits in src/pending/java): kind 3 closes the IoT discovery's open client, then drops it. */
class CleanupTask(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            // Close before dropping the reference, so the client is not left open.
            (IotDiscovery.session as? Closeable)?.close()
            IotDiscovery.session = null
        }
    }
}
