/*
 * Turns one resolved NSD service into an AppleDevice and merges it into TaldaZoImpl.devices. Raop
 * services take the id and name from an "id@name" service name and read the am, ov and cn
 * attributes. Airplay services take the id from the deviceid attribute and read model and osvers.
 * Macs, non-AppleTV models and records without an OS version are dropped. A new ip:port key
 * notifies every listener with onDeviceFound, while a known key only refreshes lastSeen and the
 * support flags.
 */
package airplay.search

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.ui4.Logger2
import app.connect.device.DeviceBrand

/**
 * Handles one resolve started by TaldaZoImpl. Every path ends in exactly one resolveNext call,
 * which keeps the one-at-a-time queue moving.
 */
class AppleServiceResolver : NsdManager.ResolveListener {

    override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
        TaldaZoImpl.resolveNext()
    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
        if (serviceInfo != null) {
            val hostAddress = serviceInfo.host?.hostAddress
            if (hostAddress != null && !hostAddress.isEmpty() && hostAddress.contains(".")) {
                if (!TaldaZoImpl.IPV4_PATTERN.matches(hostAddress)) {
                    TaldaZoImpl.resolveNext()
                    return
                }

                val deviceId: String
                val name: String
                val port: Int = serviceInfo.port
                var device: AppleDevice? = null

                if (serviceInfo.serviceType.contains("raop")) {
                    val indexOf = serviceInfo.serviceName.indexOf('@', 0)
                    // Rejects names with no '@' (indexOf -1), a leading '@' or a trailing '@', so
                    // neither half of the split is empty; "A1B2@Living Room" gives id "A1B2" and
                    // name "Living Room".
                    if (indexOf <= 0 || indexOf >= serviceInfo.serviceName.length - 1) {
                        TaldaZoImpl.resolveNext()
                        return
                    }
                    // The id is the text before the first '@' and the name the text after the last
                    // one; with several '@' the middle segments are dropped.
                    val split = serviceInfo.serviceName.split("@")
                    deviceId = split.firstOrNull() ?: hostAddress
                    name = split.lastOrNull() ?: ""

                    device = AppleDevice(deviceId, hostAddress, name, port, DeviceBrand.APPLE)
                    device.serviceType = serviceInfo.serviceType
                    val attributes = serviceInfo.attributes
                    device.modelName = String(attributes?.get("am") ?: byteArrayOf())
                    device.lastSeen = System.currentTimeMillis()
                    device.osVersion = String(attributes?.get("ov") ?: byteArrayOf())
                    device.isSupported = TaldaZoImpl.isAppleTvCandidate(attributes)
                    device.isReceiverEnabled = TaldaZoImpl.isReceiverAttributes(attributes)
                    // cn is compared as whole comma-separated entries: "0,1,2" sets alac, while
                    // "10" does not.
                    device.alac = String(attributes?.get("cn") ?: byteArrayOf()).split(",").contains("1")
                } else if (serviceInfo.serviceType.contains("airplay")) {
                    val attributes = serviceInfo.attributes
                    val decode = String(attributes?.get("deviceid") ?: byteArrayOf()).replace(":", "")
                    // Colons are stripped, so "AA:BB" becomes "AABB"; a missing or empty deviceid
                    // falls back to the IP address.
                    if (decode.isEmpty()) deviceId = hostAddress else deviceId = decode

                    name = serviceInfo.serviceName
                    device = AppleDevice(deviceId, hostAddress, name, port, DeviceBrand.APPLE)
                    device.serviceType = serviceInfo.serviceType
                    val attributes1 = serviceInfo.attributes
                    device.modelName = String(attributes1?.get("model") ?: byteArrayOf())
                    device.lastSeen = System.currentTimeMillis()
                    device.osVersion = String(attributes1?.get("osvers") ?: byteArrayOf())
                    device.isSupported = TaldaZoImpl.isAppleTvCandidate(attributes1)
                    device.isReceiverEnabled = TaldaZoImpl.isReceiverAttributes(attributes1)
                }
                if (device == null) {
                    TaldaZoImpl.resolveNext()
                    return
                }
                if (device.modelName.contains("Mac", true)) {
                    Logger2.logDebug(TaldaZoImpl.LOG_TAG, "skip Mac for TV remote discovery $device")
                    TaldaZoImpl.resolveNext()
                    return
                }
                // Keeps only models containing "AppleTV" (case-insensitive) that report a
                // non-empty OS version.
                if (!device.modelName.contains("AppleTV", true) || device.osVersion.isEmpty()) {
                    Logger2.logDebug(
                        TaldaZoImpl.LOG_TAG,
                        "skip non-AppleTV for connect list $device"
                    )
                    TaldaZoImpl.resolveNext()
                    return
                }
                Logger2.logDebug(
                    TaldaZoImpl.LOG_TAG,
                    "decodeService device= " + device + ", serviceInfo=" + serviceInfo
                )

                val key = device.ip + ":" + device.port
                // An existing entry keeps its name, model and OS version, and no listener hears
                // about the refresh.
                if (TaldaZoImpl.devices.containsKey(key)) {
                    val existing = TaldaZoImpl.devices[key]
                    if (existing != null) {
                        existing.lastSeen = System.currentTimeMillis()
                        existing.isSupported = device.isSupported
                        existing.isReceiverEnabled = device.isReceiverEnabled
                    }
                } else {
                    TaldaZoImpl.devices[key] = device
                    for (listener in TaldaZoImpl.listeners) {
                        listener.onDeviceFound(device)
                    }
                }
            }
        }
        // Reached after a device is stored or refreshed, and for a null serviceInfo or a host
        // without '.'. The early returns above call resolveNext themselves, so each resolve ends
        // in exactly one call.
        TaldaZoImpl.resolveNext()
    }
}
