package remotestate

import app.cast3.UniversalDeviceManager
import app.device.DeviceStatus

/** Whether a TV is connected now, as the device hub knows it. */
object CompletionBoostProvider {
    fun hasConnectedDevice(): Boolean = UniversalDeviceManager.getDevicesByStatus(DeviceStatus.CONNECTED).isNotEmpty()
}
