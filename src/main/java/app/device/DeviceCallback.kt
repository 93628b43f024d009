package app.device

/** A listener of the device hub's events. */
fun interface DeviceCallback {
    fun onDeviceEvent(command: DeviceCommand)
}
