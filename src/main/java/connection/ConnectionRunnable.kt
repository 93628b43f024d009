package connection

import app.cast3.UniversalDeviceManager
import app.device.DeviceStatus

/** Posted to the main thread when the Application ends (kind 1): releases every TV still connected. */
class ConnectionRunnable(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            UniversalDeviceManager.getDevicesByStatus(DeviceStatus.CONNECTED).forEach { UniversalDeviceManager.disconnectDevice(it) }
        }
    }
}
