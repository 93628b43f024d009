/*
 * Keeps a single logical session that pairs a primary device with a matching DLNA secondary
 * endpoint, and publishes the secondary's connection state through a StateFlow. forwardLegacy
 * builds the session and sets the first state. setStatus and updateDevices then adjust that state
 * as device events and device lists arrive. refreshSessions runs under a mutex and drives the
 * secondary toward connected by handing it to ConnectionManager and polling for up to 12 seconds.
 * A primary disconnect, or a call to stop, disconnects a secondary that is connected or
 * mid-connect, and clear drops the session.
 */
package app.dlna.multichannel

import app.control.BrandDevice
import com.connectsdk.service.capability.MediaPlayer
import app.tasks.ConnectionManager
import device.model.ConnectionEvent
import device.model.DeviceItem
import app.devices.DeviceSelection
import app.cast.devices.ConnectedDeviceHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import app.ui4.Logger2
import app.device.registry.DeviceSessionHandler
import app.device.registry.LogicalDeviceSession
import app.device.registry.SessionState

object DlnaSecondaryMultichannelCoordinator : DeviceSessionHandler {
    /**
     * Held only by refreshSessions, so two refreshes cannot report and poll the same target at
     * once; the other methods write state without it.
     */
    private val mutex = Mutex()

    /**
     * Starts at IDLE, and clear returns it to IDLE.
     */
    private val connectionState = MutableStateFlow(SessionState.IDLE)
    private val stateFlow = connectionState.asStateFlow()

    /**
     * Null means there is no logical session, and most methods return early in that case; it is
     * read and replaced from several threads without the mutex.
     */
    @Volatile
    private var session: LogicalDeviceSession? = null

    /**
     * Replaces any earlier session. The state becomes UNAVAILABLE when no DLNA match exists,
     * CONNECTED when the match is listed CONNECTED in allDevices (the MediaPlayer capability is
     * not checked here), and IDLE otherwise.
     */
    override fun forwardLegacy(primaryDevice: DeviceItem, allDevices: ArrayList<DeviceItem>) {
        val secondary = DeviceSelection.findMatchingDlnaDevice(primaryDevice, allDevices)
        session = LogicalDeviceSession(
            logicalId = DeviceSelection.toDeviceKey(primaryDevice),
            displayName = primaryDevice.name,
            ip = DeviceSelection.getIpAddress(primaryDevice).orEmpty(),
            primaryDevice = primaryDevice,
            secondaryDevice = secondary
        )

        connectionState.value = when {
            secondary == null -> SessionState.UNAVAILABLE
            isDeviceConnected(secondary, allDevices) -> SessionState.CONNECTED
            else -> SessionState.IDLE
        }

        Logger2.logDebug(
            "DlnaSecondaryMultichannel",
            "bind primary=${primaryDevice.name}(${DeviceSelection.getIpAddress(primaryDevice)}) secondary=${secondary?.name}(${secondary?.let { DeviceSelection.getIpAddress(it) }}) status=${connectionState.value}"
        )
    }

    override fun getSession(): LogicalDeviceSession? = session

    override fun setStatus(
        device: DeviceItem,
        newState: ConnectionEvent.ConnectionState
    ) {
        val current = session ?: return

        // reconnectPrimary must run before clear, because it reads the session and state that
        // clear resets.
        if (device.id == current.primaryDevice.id && newState == ConnectionEvent.ConnectionState.DISCONNECTED) {
            reconnectPrimary()
            clear()
            return
        }

        // Events for any device other than the primary or the current secondary leave the state
        // untouched.
        val secondary = current.secondaryDevice ?: return
        if (device.id == secondary.id) {
            when (newState) {
                ConnectionEvent.ConnectionState.CONNECTED ->
                    connectionState.value = SessionState.CONNECTED

                ConnectionEvent.ConnectionState.CONNECTING ->
                    connectionState.value = SessionState.CONNECTING

                // Drops to IDLE, not UNAVAILABLE, because the secondary is still known and can be
                // refreshed again.
                ConnectionEvent.ConnectionState.DISCONNECTED ->
                    connectionState.value = SessionState.IDLE

                else -> Unit
            }
        }
    }

    override fun isConnected(): Boolean {
        val secondary = session?.secondaryDevice ?: return false
        // Checked live against ConnectionManager and the MediaPlayer capability, so this can be
        // false while the flow still shows CONNECTED.
        return isDeviceConnected(secondary, ConnectionManager.getDevicesByStatus()) && hasMediaPlayer(secondary)
    }

    override fun getStatusFlow(): StateFlow<SessionState> = stateFlow

    override suspend fun refreshSessions(
        allDevices: ArrayList<DeviceItem>,
        force: Boolean
    ): Boolean = mutex.withLock {
        // Refresh only proceeds when a session exists and its primary is the device
        // ConnectedDeviceHolder currently reports as connected.
        if (!isActive()) {
            Logger2.logDebug("DlnaSecondaryMultichannel", "refreshSessions: no logical session")
            return@withLock false
        }

        val currentPrimary = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
        if (currentPrimary == null || currentPrimary.id != session?.primaryDevice?.id) {
            Logger2.logDebug("DlnaSecondaryMultichannel", "refreshSessions: ch1 not current primary")
            return@withLock false
        }

        // Re-matches the secondary from the fresh list first, which may set UNAVAILABLE or change
        // the target.
        updateDevices(allDevices)

        val current = session ?: return@withLock false
        val target = current.secondaryDevice
        if (target == null) {
            connectionState.value = SessionState.UNAVAILABLE
            Logger2.logDebug("DlnaSecondaryMultichannel", "refreshSessions: no DLNA endpoint")
            return@withLock false
        }

        val alreadyConnected = isDeviceConnected(target, allDevices) && hasMediaPlayer(target)
        if (alreadyConnected) {
            connectionState.value = SessionState.CONNECTED
            Logger2.logDebug("DlnaSecondaryMultichannel", "refreshSessions already connected ${target.name}")
            return@withLock true
        }

        connectionState.value = SessionState.CONNECTING
        Logger2.logDebug("DlnaSecondaryMultichannel", "refreshSessions connecting name=${target.name} id=${target.id} ip=${DeviceSelection.getIpAddress(target)}")
        ConnectionManager.reportConnected(target, false)

        // Poll until the endpoint reports connected with media playback support
        val ready = withTimeoutOrNull(12_000) {
            while (true) {
                // Falls back to the captured target if it has vanished from the list. At a 200 ms
                // delay over 12000 ms, this gives roughly 60 checks.
                val fresh = ConnectionManager.getDevicesByStatus().firstOrNull { it.id == target.id } ?: target
                if (isDeviceConnected(fresh, ConnectionManager.getDevicesByStatus()) && hasMediaPlayer(fresh)) return@withTimeoutOrNull true
                delay(200)
            }
        }

        // ready is null on timeout, so it is compared with true rather than used as a Boolean.
        if (ready == true) {
            Logger2.logDebug("DlnaSecondaryMultichannel", "refreshSessions ready target=${target.name}")
            connectionState.value = SessionState.CONNECTED
            return@withLock true
        }

        Logger2.logDebug("DlnaSecondaryMultichannel", "refreshSessions failed target=${target.name}")
        // FAILED is not terminal, and a later refreshSessions call can retry the same target.
        connectionState.value = SessionState.FAILED
        return@withLock false
    }

    override fun isActive(): Boolean = session != null

    override fun stop() {
        // Disconnects an active or pending secondary before the state is reset.
        reconnectPrimary()
        // Keeps UNAVAILABLE, and keeps the session, so refreshSessions can still be called
        // afterwards.
        if (session?.secondaryDevice != null && connectionState.value != SessionState.UNAVAILABLE) {
            connectionState.value = SessionState.IDLE
        }
    }

    override fun updateDevices(allDevices: List<DeviceItem>) {
        val current = session ?: return
        // The primary is refreshed by id, or kept if it is absent, and the secondary is matched
        // anew each time, so it may become a different device or null.
        val newPrimary = allDevices.firstOrNull { it.id == current.primaryDevice.id } ?: current.primaryDevice
        val newSecondary = DeviceSelection.findMatchingDlnaDevice(newPrimary, allDevices)

        session = current.copy(
            primaryDevice = newPrimary,
            secondaryDevice = newSecondary
        )

        // Only the first matching branch runs, so a secondary that reappears moves UNAVAILABLE to
        // IDLE, not straight to CONNECTED. A missing secondary always moves the state to UNAVAILABLE.
        when {
            newSecondary == null ->
                connectionState.value = SessionState.UNAVAILABLE

            connectionState.value == SessionState.UNAVAILABLE && newSecondary != null ->
                connectionState.value = SessionState.IDLE

            // When none of these branches apply, the state is left as it was; for example,
            // CONNECTED stays CONNECTED even if the list shows the secondary disconnected.
            newSecondary != null && isDeviceConnected(newSecondary, allDevices) ->
                connectionState.value = SessionState.CONNECTED
        }
    }

    override fun clear() {
        // Also makes isActive false, so refreshSessions returns false until forwardLegacy runs
        // again.
        session = null
        connectionState.value = SessionState.IDLE
    }

    /**
     * Calls trackDisconnect on the secondary when the state is CONNECTED or CONNECTING, or when
     * the live list shows it connected; an IDLE or FAILED secondary that is not listed as
     * connected is left alone.
     */
    private fun reconnectPrimary() {
        val secondary = session?.secondaryDevice ?: return
        if (connectionState.value == SessionState.CONNECTED ||
            connectionState.value == SessionState.CONNECTING ||
            isDeviceConnected(secondary, ConnectionManager.getDevicesByStatus())
        ) {
            ConnectionManager.trackDisconnect(secondary)
        }
    }

    private fun hasMediaPlayer(device: DeviceItem): Boolean {
        // True only when the raw device is a BrandDevice exposing the MediaPlayer capability; any
        // other raw type counts as false.
        return (device.universalDevice.rawDevice as? BrandDevice)?.device?.getCapability(MediaPlayer::class.java) != null
    }

    private fun isDeviceConnected(device: DeviceItem, devices: List<DeviceItem>): Boolean {
        // Prefers the status from the given list and falls back to the device's own status when it
        // is not listed.
        val current = devices.find { it.id == device.id } ?: device
        return current.status == ConnectionEvent.ConnectionState.CONNECTED
    }
}
