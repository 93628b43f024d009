package stats

import app.cast3.UniversalDeviceManager
import app.device.Device2
import app.device.DeviceStatus

/** The current connection, if a TV is connected: the statistics report its kind. */
class ConnectionInfo(val device: Device2) {
    companion object {
        val current: ConnectionInfo?
            get() = UniversalDeviceManager.getDevicesByStatus(DeviceStatus.CONNECTED).firstOrNull()?.let { ConnectionInfo(it) }
    }
}
