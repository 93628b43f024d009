package app.device

import app.connect.device.DeviceBrand

/**
 * One device in the hub's list: its id, address, name and status, the protocol's own device object
 * (`rawDevice`) that the connectors act on, and its brand.
 */
class Device2(
    val id: String,
    val ipAddress: String,
    val name: String,
    var status: DeviceStatus,
    val rawDevice: Any,
    val brand: DeviceBrand,
) {
    override fun toString(): String = "Device2(id=$id, ip=$ipAddress, name=$name, status=$status, brand=$brand)"
}
