package ads.init

import ads.status.AdapterStatusCallback
import ads.status.AdapterStatusProvider
import dramerex.KeyTypeRegistry
import app.ads3.SdkInitGate
import app.infra.Logger2
import app.infra.MainHandler

class AdsInitializer : AdapterStatusCallback {
    override fun onAdapterStatus(initializationStatus: AdapterStatusProvider) {
        val pending: List<() -> Unit>
        // Setting the flag and draining the queue under the same lock means a request queued
        // concurrently is either taken here or sees sdkReady true, so none is lost.
        synchronized(SdkInitGate.lock) {
            SdkInitGate.sdkReady = true
            pending = if (SdkInitGate.pendingRequests.isEmpty()) {
                emptyList()
            } else {
                SdkInitGate.pendingRequests.toList().also { SdkInitGate.pendingRequests.clear() }
            }
        }
        // Queued requests run on the main handler, posted after the lock is released.
        pending.forEach { run -> MainHandler.post(Runnable { run() }) }
        val adapterStatusMap = initializationStatus.adapterStatusMap
        for (name in adapterStatusMap.keys) {
            // A null status makes description and latency null; they are still logged as text.
            val status = adapterStatusMap[name]
            val description = status?.description
            val latency = status?.latency

            val logMessage = KeyTypeRegistry.concatFiveStrings("Adapter name: ", name, ", Description: ", description, ", Latency: ").append(latency).toString()

            Logger2.log("AdsInitializer", logMessage)
        }
    }
}
