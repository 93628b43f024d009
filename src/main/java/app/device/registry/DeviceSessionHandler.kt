package app.device.registry

import device.model.ConnectionEvent
import device.model.DeviceItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Per-vendor session handler. Vendors without a handler of their own fall back to a
 * no-op handler whose status stays IDLE.
 */
interface DeviceSessionHandler {
    /**
     * A StateFlow always has a current value, so collectors get the present state at once.
     */
    fun getStatusFlow(): StateFlow<SessionState>

    suspend fun refreshSessions(devices: ArrayList<DeviceItem>, force: Boolean): Boolean

    fun updateDevices(devices: List<DeviceItem>)

    /**
     * The registry calls this on every handler for any device, so a handler may be given devices
     * of other vendors.
     */
    fun setStatus(device: DeviceItem, state: ConnectionEvent.ConnectionState)

    fun isConnected(): Boolean

    fun getSession(): LogicalDeviceSession?

    fun isActive(): Boolean

    fun stop()

    fun forwardLegacy(primaryDevice: DeviceItem, legacyDevices: ArrayList<DeviceItem>)

    fun clear()
}
