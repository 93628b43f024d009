/*
 * Handles the SDK's adapter-status callback. It marks the ready gate as initialized and takes
 * every queued task under the gate's lock. It then posts those tasks to the main thread in queue
 * order and logs each adapter's description and latency.
 */
package app.ads2

import ads.banner.check.SdkReadyGate
import ads.status.AdapterStatusProvider
import ads.status.StatusListener
import app.ui4.Logger2
import app.ui4.MainThread

class InitStatusListener : StatusListener {
    override fun onAdapterStatusChanged(initializationStatus: AdapterStatusProvider) {
        // Take all tasks queued before the SDK was ready
        val list = synchronized(SdkReadyGate.queueLock) {
            SdkReadyGate.sdkInitialized = true
            val pendingTasks = SdkReadyGate.pendingTasks
            if (pendingTasks.isEmpty()) {
                emptyList()
            } else {
                val tasks = ArrayList(pendingTasks)
                pendingTasks.clear()
                tasks
            }
        }
        for (task in list) {
            MainThread.post { task() }
        }

        val adapterStatusMap = initializationStatus.adapterStatusMap
        for (adapterName in adapterStatusMap.keys) {
            // A missing status makes the description and latency log as null instead of throwing.
            val status = adapterStatusMap[adapterName]
            val description = status?.description
            val latency = status?.latency
            Logger2.logDebug("AdsInitializer", "Adapter name: $adapterName, Description: $description, Latency: $latency")
        }
    }
}
