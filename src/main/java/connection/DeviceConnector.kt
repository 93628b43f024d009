package connection

import app.connect.device.DeviceBrand
import app.device.registry.DeviceSessionHandler
import app.device.registry.LogicalDeviceSession
import app.dlna.multichannel.DlnaSecondaryMultichannelCoordinator
import device.model.ConnectionEvent
import device.model.DeviceItem
import java.util.ArrayList

/**
 * Every member forwards to DlnaSecondaryMultichannelCoordinator and this object keeps no state of its own, so
 * behaviour changes belong in the repository.
 */
object DeviceConnector : DeviceSessionHandler {

    val connector = DlnaSecondaryMultichannelCoordinator

    override fun getSession(): LogicalDeviceSession? = connector.getSession()

    override fun isActive(): Boolean = connector.isActive()

    override fun isConnected(): Boolean = connector.isConnected()

    override fun getStatusFlow() = connector.getStatusFlow()

    override suspend fun refreshSessions(
        devices: ArrayList<DeviceItem>,
        forceDisconnect: Boolean
    ): Boolean = connector.refreshSessions(devices, forceDisconnect)

    override fun stop() = connector.stop()

    override fun updateDevices(devices: List<DeviceItem>) = connector.updateDevices(devices)

    override fun clear() = connector.clear()

    override fun setStatus(device: DeviceItem, state: ConnectionEvent.ConnectionState) = connector.setStatus(device, state)

    // Only a Google TV primary device is passed on to the repository.
    override fun forwardLegacy(
        primary: DeviceItem,
        all: ArrayList<DeviceItem>,
    ) {
        // Any other brand returns without effect or logging, so callers get no signal that nothing
        // was connected.
        when (primary.universalDevice.brand) {
            DeviceBrand.GOOGLE_TV -> {
                connector.forwardLegacy(primary, all)
            }

            else -> {}
        }
    }
}
