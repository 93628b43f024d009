/*
 * Bundles a DeviceItem with a separate name string and brand.
 */
package device.model

import app.connect.device.DeviceBrand

data class DeviceContainer(
    val device: DeviceItem, 
    val deviceName: String, 
    val brand: DeviceBrand
)
