/*
 * Passes each discovered mDNS service to NsdDiscovery by posting an NsdServiceFoundTask on its
 * mainHandler, so the handling runs on that handler's thread.
 */
package iot.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import logging.Logger

/**
 * Discovery listener that hands each found [NsdServiceInfo] to [NsdDiscovery]
 * on its main handler.
 */
internal class NsdListener(private val owner: NsdDiscovery) : NsdManager.DiscoveryListener {
    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        // Only a failed start is logged, with the service type and error code; the other lifecycle
        // callbacks do nothing.
        Logger.logWarning("", "$serviceType code=$errorCode")
    }

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}

    override fun onDiscoveryStarted(serviceType: String) {}

    override fun onDiscoveryStopped(serviceType: String) {}

    override fun onServiceLost(serviceInfo: NsdServiceInfo?) {}

    override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
        // A null info is dropped without posting anything.
        if (serviceInfo == null) return

        owner.mainHandler.post(NsdServiceFoundTask(owner, serviceInfo))
    }
}
