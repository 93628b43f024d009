package app.device

import app.connect.device.DeviceBrand
import device.model.DeviceItem

/** A plain DLNA renderer (written from its caller, M3u8MirrorProvider; missing from the first commit). */
val DeviceItem.isDlna: Boolean
    get() = universalDevice.brand == DeviceBrand.DLNA
