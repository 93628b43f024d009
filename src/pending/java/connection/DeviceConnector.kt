package connection

import app.connect.device.DeviceBrand
import app.device.registry.DeviceSessionHandler
import app.device.registry.LogicalDeviceSession
import app.dlna.multichannel.DeviceRepository
import device.model.ConnectionEvent
import device.model.DeviceItem
import java.util.ArrayList

/**
 * Every member forwards to DeviceRepository and this object keeps no state of its own, so
 * behaviour changes belong in the repository.
 */
object DeviceConnector : DeviceSessionHandler {

    val connector = DeviceRepository

    override val session: LogicalDeviceSession
        get() = connector.session

    override val isActive: Boolean
        get() = connector.isActive

    override val isConnected: Boolean
        get() = connector.isConnected

    override val statusFlow
        get() = connector.statusFlow

    override suspend fun refreshSessions(
        devices: ArrayList<DeviceItem>,
        forceDisconnect: Boolean
    ) = connector.refreshSessions(devices, forceDisconnect)

    override fun stop() = connector.stop()

    override fun updateDevices(devices: List<DeviceItem>) = connector.updateDevices(devices)

    override fun clear() = connector.clear()

    override fun sendCommand(device: DeviceItem, state: ConnectionEvent.ConnectionState) = connector.sendCommand(device, state)

    // Only a Google TV primary device is passed on to the repository.
    override fun connectGoogleTv(
        primary: DeviceItem,
        all: ArrayList<DeviceItem>,
    ) {
        // Any other brand returns without effect or logging, so callers get no signal that nothing
        // was connected.
        when (primary.universalDevice.brand) {
            DeviceBrand.GOOGLE_TV -> {
                connector.connectGoogleTv(primary, all)
            }

            else -> {}
        }
    }
}
