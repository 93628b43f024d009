package app.amazon

import app.remote2.DeviceState
import device.model.DeviceItem

/** A Fire TV whose remote service is not up yet (a stick still starting); false for other devices. */
fun isNotReady(item: DeviceItem): Boolean {
    val state = item.universalDevice.rawDevice as? DeviceState ?: return false
    return !state.connecting
}
