/*
 * Chooses which device record ConnectedDeviceHolder should hold, working from the list
 * DeviceRegistry returns. A connected device picked by PrimaryConnectedPicker wins first. Failing
 * that, a pairing or connecting device is used. Otherwise the holder is cleared with DISCONNECTED.
 * Whichever record is chosen passes through copyRecord before setConnection stores it.
 */
package app.cast.devices

import app.device.registry.DeviceSessionRegistry
import app.devices.DeviceRegistry
import app.devices.copyRecord
import app.devices.DeviceSelection
import device.model.ConnectionEvent

object DeviceSelector {

    fun selectAndConnect() {
        val allDevices = DeviceRegistry.listByStatus()
        val connectedRecords = allDevices.filter { it.status == ConnectionEvent.ConnectionState.CONNECTED }

        // Pick the primary device among the connected ones
        val selectedId = PrimaryConnectedPicker.pickPrimaryId(
            connectedDevices = connectedRecords.map {
                PrimaryConnectedPicker.Row(
                    id = it.id,
                    brand = it.universalDevice.brand,
                    matchesDlnaRule = DeviceSelection.matchesDlnaRule(it),
                )
            },
            currentConnectedId = ConnectedDeviceHolder.connectedDevice?.id,
            ticketedIds = DeviceSessionRegistry.getDisplayNames()
                .plus(PendingIds.pendingIds.toSet()),
        )
        // The picked id is matched back against connectedRecords, so a null id or an id not in
        // that list gives null and selection falls through to connecting records.
        val primaryRecord = selectedId?.let { id ->
            connectedRecords.firstOrNull { it.id == id }
        }

        // Find a connecting/pairing record
        val connectingStatuses = listOf(
            ConnectionEvent.ConnectionState.PAIRING,
            ConnectionEvent.ConnectionState.CONNECTING
        )
        val connectingRecords = allDevices.filter { it.status in connectingStatuses }
        val connectingRecord = if (connectingRecords.isNotEmpty()) {
            val lastConnectedId = ConnectedDeviceHolder.connectedDevice?.id
            // Order of preference is the record whose id matches the holder's current device, then
            // the first whose id is in neither getDisplayNames() nor PendingIds, then simply the
            // first record. Example: if A is pending and B is in neither, and the holder holds C,
            // B is chosen.
            connectingRecords.find { it.id == lastConnectedId }
                ?: connectingRecords
                    .find { record ->
                        record.id !in DeviceSessionRegistry.getDisplayNames() &&
                            record.id !in PendingIds.pendingIds.toSet()
                    }
                ?: connectingRecords.first()
        } else {
            null
        }

        when {
            primaryRecord != null -> {
                ConnectedDeviceHolder.setConnection(copyRecord(primaryRecord), ConnectionEvent.ConnectionState.CONNECTED)
            }
            connectingRecord != null -> {
                // This branch stores the record's own PAIRING or CONNECTING status, while the
                // primary branch always stores CONNECTED.
                ConnectedDeviceHolder.setConnection(copyRecord(connectingRecord), connectingRecord.status)
            }
            else -> {
                ConnectedDeviceHolder.setConnection(null, ConnectionEvent.ConnectionState.DISCONNECTED)
            }
        }
    }
}
