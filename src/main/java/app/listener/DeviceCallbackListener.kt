package app.listener

import airplay.search.AppleDevice
import app.device.CommandResult
import app.device.DeviceStatus

/**
 * Listener for state of connections
 */
interface DeviceCallbackListener {
    /**
     * When control of device is connected
     */
    fun onDeviceConnected(appleDevice: AppleDevice)
    /**
     * Handle error of connection by result
     */
    fun onConnectionError(appleDevice: AppleDevice, connectionResult: CommandResult)
    /**
     * Pairing is required, with the current device status
     */
    fun onPairingRequired(appleDevice: AppleDevice, deviceStatus: DeviceStatus)
    /**
     * Disconnect device
     */
    fun onDeviceDisconnected(appleDevice: AppleDevice)
}
