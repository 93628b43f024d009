package app.device.status

import app.remote2.DeviceState
import device.model.DeviceItem

/** A device whose remote service is still connecting; false for devices without that state. */
fun DeviceItem.isPendingState(): Boolean {
    val state = universalDevice.rawDevice as? DeviceState ?: return false
    return state.connecting
}
