/*
 * Completes the hand-off with SdkInitGate when the ads SDK finishes initialising its adapters:
 * marks the SDK ready, takes every queued request, posts each through MainHandler, then logs each
 * adapter's status and latency.
 */
package ads.init

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener
import app.ads3.SdkInitGate
import app.ui4.Logger2
import util.MainHandler

class AdsInitializer : OnAdapterInitializationCompleteListener {
    override fun onAdapterInitializationComplete(initializationStatus: InitializationStatus) {
        val pending: List<() -> Unit>
        // Setting sdkReady and draining the queue in one lock section means no request can slip in
        // between the flag change and the clear, provided callers enqueue under the same lock.
        synchronized(SdkInitGate.lock) {
            SdkInitGate.sdkReady = true
            pending = if (SdkInitGate.pendingRequests.isEmpty()) {
                emptyList()
            } else {
                SdkInitGate.pendingRequests.toList().also { SdkInitGate.pendingRequests.clear() }
            }
        }
        // Posting happens after the lock is released, so queued work never runs while
        // SdkInitGate.lock is held.
        pending.forEach { run -> MainHandler.post(Runnable { run() }) }
        val adapterStatusMap = initializationStatus.adapterStatusMap
        for (name in adapterStatusMap.keys) {
            val status = adapterStatusMap[name]
            val description = status?.description
            val latency = status?.latency

            val logMessage = StringBuilder("Adapter name: ").append(name).append(", Description: ").append(description).append(", Latency: ").append(latency).toString()

            Logger2.log("AdsInitializer", logMessage)
        }
    }
}
