/*
 * Every operation returns false, null or Unit and changes no state.
 */
package app.device.registry

import device.model.ConnectionEvent
import device.model.DeviceItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Fallback handler for devices without a vendor-specific handler; does nothing and reports IDLE. */
internal object NoOpSessionHandler : DeviceSessionHandler {
    /**
     * Created once and never updated, so every collector sees the same IDLE value; asStateFlow
     * hides the mutable type.
     */
    private val idleStatusFlow: StateFlow<SessionState> =
        MutableStateFlow(SessionState.IDLE).asStateFlow()

    override fun getStatusFlow(): StateFlow<SessionState> =
        idleStatusFlow

    /**
     * Returns false for any device list and either value of force.
     */
    override suspend fun refreshSessions(devices: ArrayList<DeviceItem>, force: Boolean): Boolean = false

    override fun updateDevices(devices: List<DeviceItem>) = Unit

    override fun setStatus(device: DeviceItem, state: ConnectionEvent.ConnectionState) = Unit

    /**
     * Like isActive, this stays false, which matches the permanent IDLE status.
     */
    override fun isConnected(): Boolean = false

    override fun getSession(): LogicalDeviceSession? = null

    override fun isActive(): Boolean = false

    override fun stop() = Unit

    override fun forwardLegacy(primaryDevice: DeviceItem, legacyDevices: ArrayList<DeviceItem>) = Unit

    override fun clear() = Unit
}
