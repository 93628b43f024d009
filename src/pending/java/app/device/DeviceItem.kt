/*
 * Describes a discovered device, with value equality over its five constructor properties.
 * description and connectionState are body properties and take no part in equals, hashCode or
 * toString.
 */
package app.device

import universal.ConnectedDevice

class DeviceItem(
    val name: String,
    val deviceId: String,
    val address: String,
    var status: Devices.DeviceStatus,
    val universalDevice: ConnectedDevice,
) {

    var description: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceItem) return false

        if (name != other.name) return false
        if (deviceId != other.deviceId) return false
        if (address != other.address) return false
        // status is a var, so changing it changes both equality and the hash; an item stored in a
        // hash set or used as a map key can then no longer be found.
        if (status != other.status) return false
        if (universalDevice != other.universalDevice) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + universalDevice.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceItem(name=$name, id=$deviceId, ip=$address, status=$status, universalDevice=$universalDevice)"
    }

    var connectionState: ConnectionState = ConnectionState.UNKNOWN
}
