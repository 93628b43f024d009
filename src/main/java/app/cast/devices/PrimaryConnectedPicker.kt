package app.cast.devices

import app.connect.device.DeviceBrand

/** Picks the connected device that the app treats as "the TV" among the connected ones. */
object PrimaryConnectedPicker {
    class Row(val id: String, val brand: DeviceBrand, val matchesDlnaRule: Boolean)

    /**
     * Ids in [ticketedIds] (a session's second endpoint, a device being disconnected) are never
     * picked. The device already shown stays; else a TV wins over a DLNA renderer; else the first.
     */
    fun pickPrimaryId(connectedDevices: List<Row>, currentConnectedId: String?, ticketedIds: Set<String>): String? {
        val candidates = connectedDevices.filter { it.id !in ticketedIds }
        return (candidates.firstOrNull { it.id == currentConnectedId }
            ?: candidates.firstOrNull { !it.matchesDlnaRule && it.brand != DeviceBrand.DLNA }
            ?: candidates.firstOrNull())?.id
    }
}
