/*
 * One logical device session: a primary device plus an optional secondary device.
 */
package app.device.registry

import device.model.DeviceItem

data class LogicalDeviceSession(
    val logicalId: String,
    val displayName: String?,
    val ip: String?,
    val primaryDevice: DeviceItem,
    val secondaryDevice: DeviceItem?
)
