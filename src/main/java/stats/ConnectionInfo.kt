package stats

import app.cast3.UniversalDeviceManager
import app.device.HubDevice
import app.device.DeviceStatus

/** The current connection, if a TV is connected: the statistics report its kind. */
class ConnectionInfo(val device: HubDevice) {
    companion object {
        val current: ConnectionInfo?
            get() = UniversalDeviceManager.getDevicesByStatus(DeviceStatus.CONNECTED).firstOrNull()?.let { ConnectionInfo(it) }
    }
}
