package app.device

import app.connect.device.DeviceBrand

/**
 * One device in the hub's list: its id (`name` in the constructor), address, display name and status,
 * the protocol's own device object (`rawDevice`) that the connectors act on, and its brand.
 */
class HubDevice(
    name: String,
    val ipAddress: String,
    displayName: String,
    var status: DeviceStatus,
    val rawDevice: Any,
    val brand: DeviceBrand,
) {
    val id: String = name
    val name: String = displayName

    override fun toString(): String = "HubDevice(id=$id, ip=$ipAddress, name=$name, status=$status, brand=$brand)"
}
