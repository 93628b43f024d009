/*
 * Formats device descriptions and log tags, and writes debug and error lines through Logger2. Both
 * log methods build their tag with buildTag, so every line is tagged by brand and scope. The
 * describe methods only return strings, which callers pass in as messages.
 */
package app.connection.observer

import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.ui4.Logger2
import device.model.DeviceItem
import airplay.search.AppleDevice

object ConnectionLogger {

    private const val TAG_PREFIX = "Connect"

    fun logMessage(scope: String, message: String, brand: DeviceBrand?) {
        Logger2.logDebug(buildTag(brand, scope), message)
    }

    /**
     * Gives the same text as describeDeviceInfo, taken from the item's universalDevice.
     */
    fun describeItem(item: DeviceItem): String {
        return describeDeviceInfo(item.universalDevice)
    }

    fun describeDeviceDetails(item: DeviceItem): String {
        val info = item.universalDevice
        val raw = info.rawDevice
        val typeName = raw?.javaClass?.simpleName ?: "null"
        // Only an AppleDevice adds port and service type; other raw types add nothing.
        val rawDetails =
            when (raw) {
                is AppleDevice -> " port=${raw.port} serviceType=${raw.serviceType}"
                else -> ""
            }
        // For example, "brand=... status=... raw=AppleDevice port=7000 serviceType=..." with no
        // separators between the pieces.
        return listOf(
            describeDeviceInfo(info),
            " raw=",
            typeName,
            rawDetails,
        ).joinToString(separator = "")
    }

    fun logError(scope: String, message: String, brand: DeviceBrand?) {
        Logger2.logError(buildTag(brand, scope), message, null)
    }

    /**
     * With no brand, the middle part is ALL, so buildTag(null, "scan") gives "Connect|ALL|scan".
     */
    fun buildTag(brand: DeviceBrand?, scope: String): String {
        val brandName = brand?.name ?: "ALL"
        return "$TAG_PREFIX|$brandName|$scope"
    }

    /**
     * Values go through string templates, so any null field appears as "null".
     */
    fun describeDeviceInfo(info: HubDevice): String {
        return "brand=${info.brand} id=${info.id} name=${info.name} ip=${info.ipAddress} status=${info.status}"
    }
}
