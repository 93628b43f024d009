/*
 * Handles the outcome of one NsdManager resolve for NsdDiscovery. A failure is logged unless the
 * resolve was already active. A success is converted by toResolvedDevice and, if the result is
 * non-null, handed to onServiceResolved. Both paths end in onResolveFinished, and the finally
 * block runs it even when the conversion or the callback throws.
 */
package iot.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.ui4.Logger2 as AppLogger

internal class MdnsResolveListener(
    val scanner: NsdDiscovery,
) : NsdManager.ResolveListener {
    override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
        // FAILURE_ALREADY_ACTIVE is not logged, but the resolve still counts as finished.
        if (errorCode != NsdManager.FAILURE_ALREADY_ACTIVE) {
            AppLogger.logWarning("IotMdnsScanner", "mDNS resolve failed, code=$errorCode")
        }

        scanner.onResolveFinished()
    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
        try {
            if (serviceInfo != null) {
                scanner.toResolvedDevice(serviceInfo)?.let(scanner.onServiceResolved::invoke)
            }
        } catch (e: Exception) {
            AppLogger.error(
                tag = "IotMdnsScanner",
                message = "Failed to process resolved mDNS service: ${e.javaClass.simpleName}",
                e = e,
            )
        } finally {
            scanner.onResolveFinished()
        }
    }
}
