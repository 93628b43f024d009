/*
 * Routes each device to one vendor handler, chosen by its brand profile's multichannel type, and
 * sends status and device-list updates to every registered handler. Display names are gathered
 * from the handlers' sessions.
 */
package app.device.registry

import app.cast.hisense.HisensePrimary
import app.cast.lgnetcast.LgBriverenPrimary
import app.cast.samsung.SamsungPrimary
import brand.profile.BrandProfileRegistry
import brand.profile.DeviceVendor
import connection.DeviceConnector
import device.bridge.DeviceManager
import device.model.ConnectionEvent
import device.model.DeviceItem

/** Vendor-dispatching facade over the per-vendor session handlers. */
object DeviceSessionRegistry {
    val handlers: Map<DeviceVendor, DeviceSessionHandler> = mapOf(
        DeviceVendor.GOOGLE_TV to DeviceConnector,
        DeviceVendor.SONY to DeviceManager,
        DeviceVendor.SAMSUNG to SamsungPrimary,
        DeviceVendor.HISENSE to HisensePrimary,
        DeviceVendor.LG_BRIVEREN to LgBriverenPrimary,
    )

    private val fallbackHandler: DeviceSessionHandler = NoOpSessionHandler

    fun getDisplayNames(): Set<String> {
        val names = mutableListOf<String>()
        // Takes the secondary device id from each handler's session. Handlers without a session or
        // secondary device add nothing, and the set drops duplicates.
        handlers.values.forEach { handler ->
            val connectedName = handler.getSession()?.secondaryDevice?.id
            if (connectedName != null) {
                names += connectedName
            }
        }
        return names.toSet()
    }

    /**
     * A missing profile maps to NONE. NONE, and any type without an entry in this map, resolve to
     * the no-op handler.
     */
    fun handlerFor(device: DeviceItem): DeviceSessionHandler =
        handlers[
            BrandProfileRegistry.getProfileForDevice(device)?.multichannelType
                ?: DeviceVendor.NONE
        ]
            ?: fallbackHandler

    /**
     * True when a profile exists and its type isn't NONE; the handler map is not checked.
     */
    fun isSupported(device: DeviceItem): Boolean =
        (
            BrandProfileRegistry.getProfileForDevice(device)?.multichannelType
                ?: DeviceVendor.NONE
            ) != DeviceVendor.NONE

    fun setStatus(device: DeviceItem, state: ConnectionEvent.ConnectionState) {
        handlers.values.forEach { it.setStatus(device, state) }
    }

    fun forwardDevices(devices: ArrayList<DeviceItem>) {
        handlers.values.forEach { handler -> handler.updateDevices(devices) }
    }
}
