/*
 * Implements DeviceSessionHandler on top of DlnaSecondaryMultichannelCoordinator. Only
 * forwardLegacy adds a check of its own before delegating, and the other members return the
 * coordinator's result unchanged.
 */
package device.bridge

import app.connect.device.DeviceBrand
import app.device.registry.DeviceSessionHandler
import app.device.registry.LogicalDeviceSession
import app.dlna.multichannel.DlnaSecondaryMultichannelCoordinator
import device.model.ConnectionEvent
import device.model.DeviceItem

/**
 * Forwards every DeviceSessionHandler member to DlnaSecondaryMultichannelCoordinator.
 */
object DeviceManager : DeviceSessionHandler {
    /**
     * Refers to the coordinator's single object instance, so callers of DeviceManager and direct
     * users of the coordinator act on the same state.
     */
    private val service = DlnaSecondaryMultichannelCoordinator

    override fun getSession(): LogicalDeviceSession? = service.getSession()
    override fun getStatusFlow() = service.getStatusFlow()

    override fun updateDevices(devices: List<DeviceItem>) = service.updateDevices(devices)
    override suspend fun refreshSessions(devices: ArrayList<DeviceItem>, fullRefresh: Boolean): Boolean =
        service.refreshSessions(devices, fullRefresh)
    override fun setStatus(device: DeviceItem, state: ConnectionEvent.ConnectionState) =
        service.setStatus(device, state)
    override fun forwardLegacy(primaryDevice: DeviceItem, urls: ArrayList<DeviceItem>) {
        // Any brand other than SONY_LEGACY returns here without reaching the coordinator, so
        // forwardLegacy does nothing for other devices.
        if (primaryDevice.universalDevice.brand != DeviceBrand.SONY_LEGACY) return
        service.forwardLegacy(primaryDevice, urls)
    }

    override fun clear() = service.clear()
    override fun isConnected() = service.isConnected()
    override fun isActive() = service.isActive()
    override fun stop() = service.stop()
}
