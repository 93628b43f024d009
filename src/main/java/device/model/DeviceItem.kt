/*
 * Describes a device whose connection status can change in place.
 */
package device.model

import app.device.HubDevice

data class DeviceItem(
    val name: String, 
    val id: String,
    val ip: String,
    var status: ConnectionEvent.ConnectionState,
    val universalDevice: HubDevice
) {
    /**
     * Because these are declared in the body, equals, hashCode and copy ignore note and signal.
     */
    var note: String = ""
    var signal: DeviceFlag = DeviceFlag.UNKNOWN
}
