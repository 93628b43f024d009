package com.dalvevan.airplay_mirror_sender

import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol
import app.device.CommandResult
import airplay.search.AppleDevice

/**
 * Minimal piece of the Apple TV controller for the Application's start (the fuller copy waits in
 * src/pending/java): registered with the device hub for APPLE; connecting reports a failure to the
 * hub's listener, as the AirPlay pairing it needs is not in the build.
 */
object AirPlayDeviceController : DeviceProtocol {
    var listener: UniversalDeviceManager.DeviceListener? = null

    override fun startSearch() {}

    override fun connect(rawDevice: Any) {
        if (rawDevice is AppleDevice) listener?.onDeviceError(rawDevice.id, CommandResult.CONNECT_FAILED)
    }

    override fun disconnect(rawDevice: Any?) {}

    override fun remoteAction(rawDevice: Any, commandType: Any?, payLoad: Any?) {
        airplay.mirror.RemoteKeyHandler(rawDevice, commandType as Enum<*>?, payLoad).invoke()
    }

    override fun getSupportBrand(): List<DeviceBrand> = listOf(DeviceBrand.APPLE)
}
