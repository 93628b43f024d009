package app.device

import brand.Brand

// Holds a device together with its display name and its brand.
data class DeviceContainer(val device: DeviceItem, val deviceName: String, val brand: Brand)
