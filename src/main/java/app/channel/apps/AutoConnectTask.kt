package app.channel.apps

import app.attribution.DeviceEventLogger
import app.autoconnect.AutoConnectManager
import app.cast.devices.ConnectedDeviceHolder

/**
 * Background task for auto-connection operations:
 * 0. Activates the auto-connect gate
 * otherwise. Saves the connected device and resets auto-connect state
 */
class AutoConnectTask(@JvmField val operationType: Int) : Runnable {

    // Run task based on the operation type
    override fun run() {
        // Every value other than 0, such as 1 or -1, takes the save-and-reset branch.
        when (operationType) {
            // Operation type 0: Sets gate to active
            0 -> AutoConnectGate.setActive(true)

            // Other operation types: Saves connected device info when connected
            else -> {
                // Process only if a device is currently connected
                ConnectedDeviceHolder.connectedDeviceIfConnected?.also { device ->
                    // Save device info if the flag is set
                    if (AutoConnectManager.allowNonPowerOn) {
                        // Save device ID to prefs
                        AutoConnectManager.deviceName = device.id
                        // This stores the id just put in deviceName, so the saved preference and
                        // the in-memory value match.
                        AutoConnectManager.spUtils.putString(
                            "AUTO_CONNECT_DEVICE",
                            AutoConnectManager.deviceName
                        )
                    }

                    // Reset auto-connect state flags
                    if (AutoConnectManager.started) {
                        // This block runs once per start, because started is cleared right after.
                        // A repeat run with the device still connected skips it. If adLoader is
                        // null, the flags are still reset.
                        AutoConnectManager.adLoader?.invoke()
                        AutoConnectManager.started = false
                        AutoConnectManager.pendingStop = false

                        DeviceEventLogger.resetAutoConnecting()
                    }
                }
            }
        }
    }
}
