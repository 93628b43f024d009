package iot.discovery

import dramerex.oOO00O_2
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import logging.AppLogger

class MdnsResolveListener(
    val scanner: MdnsScanner,
) : NsdManager.ResolveListener {
    override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
        // Error code 3 is not logged, but the resolve still counts as finished.
        if (errorCode != 3) {
            oOO00O_2.OooOOO0("mDNS resolve failed, code=", errorCode, AppLogger, "IotMdnsScanner")
        }

        scanner.onResolveFinished()
    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
        try {
            if (serviceInfo != null) {
                // A null conversion result reports nothing.
                scanner.toResolvedDiscoveredDevice(serviceInfo)?.let(scanner.onServiceResolved::invoke)
            }
        } catch (e: Exception) {
            AppLogger.error(
                tag = "IotMdnsScanner",
                message = "Failed to process resolved mDNS service: ${e.javaClass.simpleName}",
                cause = e,
            )
        } finally {
            // This runs on success, on a null result and on an exception, so every resolve is
            // marked finished.
            scanner.onResolveFinished()
        }
    }
}
