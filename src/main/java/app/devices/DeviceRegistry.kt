package app.devices

import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceStatus
import app.remote2.DeviceState
import device.model.ConnectionEvent
import device.model.DeviceItem

/**
 * The list of devices the connection screens show, one DeviceItem for each device the hub knows,
 * with the connection state the app keeps for it. Callers lock on this object when they read
 * [devices] directly; every member here takes the same lock.
 */
object DeviceRegistry {
    val devices = ArrayList<DeviceItem>()

    /**
     * Takes the hub's device list: a known device keeps its record, whose device is updated; a new
     * one gets a record with the hub's state; records the hub no longer lists are dropped.
     */
    @Synchronized
    fun sync(hubDevices: List<HubDevice>) {
        val records = hubDevices.map { device ->
            val old = devices.firstOrNull { it.id == device.id }
            val state = device.status.toConnectionState()
            if (old == null) {
                DeviceItem(device.name, device.id, device.ipAddress, state, device)
            } else {
                DeviceItem(device.name, device.id, device.ipAddress, old.status, device).also {
                    it.note = old.note
                    it.signal = old.signal
                }
            }
        }
        devices.clear()
        devices.addAll(records)
    }

    @Synchronized
    fun markAllDisconnected() {
        for (item in devices) {
            item.status = ConnectionEvent.ConnectionState.DISCONNECTED
            item.universalDevice.status = DeviceStatus.DISCONNECTED
        }
    }

    /** Copies of the records in one of the given states; all records when none is given. */
    @Synchronized
    fun listByStatus(vararg states: ConnectionEvent.ConnectionState): ArrayList<DeviceItem> {
        val list = ArrayList<DeviceItem>()
        for (item in devices) {
            if (states.isEmpty() || item.status in states) list.add(copyRecord(item))
        }
        return list
    }

    /** The hub's current device for this record, else the one the record was made from. */
    fun resolveDevice(item: DeviceItem): HubDevice =
        UniversalDeviceManager.devices.lastOrNull { it.id == item.id } ?: item.universalDevice

    /** The record of a hub device, or of the protocol object it wraps. */
    @Synchronized
    fun findRecord(device: Any?): DeviceItem? = devices.firstOrNull {
        it.universalDevice === device || it.universalDevice.rawDevice === device ||
            (device is HubDevice && it.id == device.id)
    }

    @Synchronized
    fun findByAddress(device: BrandDevice): DeviceItem? {
        val ip = device.device.ipAddress ?: return null
        return devices.firstOrNull { it.universalDevice.brand == device.brand && it.ip == ip }
    }

    @Synchronized
    fun findByDeviceId(id: String): DeviceItem? = devices.firstOrNull { it.id == id }

    /** The record being connected or paired. */
    @Synchronized
    fun findPending(): DeviceItem? = devices.firstOrNull {
        it.status == ConnectionEvent.ConnectionState.CONNECTING || it.status == ConnectionEvent.ConnectionState.PAIRING
    }

    @Synchronized
    fun indexOfDeviceId(id: String): Int? = devices.indexOfFirst { it.id == id }.takeIf { it >= 0 }

    @Synchronized
    fun googleTvCount(): Int = devices.count { it.universalDevice.brand == DeviceBrand.GOOGLE_TV }

    /** The record an error is about: the hub's device, its id, or the protocol object. */
    @Synchronized
    fun findByParam(param: Any?): DeviceItem? = when (param) {
        is String -> findByDeviceId(param)
        else -> findRecord(param)
    }

    /** The record of the remote device a volume-capability report is about. */
    @Synchronized
    fun findByQuery(state: DeviceState): DeviceItem? =
        devices.firstOrNull { it.id == state.device.uniqueIdentifier || it.universalDevice.rawDevice === state.device }
}

/** A copy that keeps the note and signal, which the data class copy leaves behind. */
fun copyRecord(item: DeviceItem): DeviceItem =
    item.copy().also {
        it.note = item.note
        it.signal = item.signal
    }

/** An LG TV on NetCast (the older LG platform) rather than webOS. */
fun isLgBriveRen(item: DeviceItem): Boolean = item.universalDevice.brand == DeviceBrand.LG_BriveRen

/** The address the last connected TV is remembered by. */
fun macAddressOf(item: DeviceItem): String = item.ip

fun DeviceStatus.toConnectionState(): ConnectionEvent.ConnectionState = when (this) {
    DeviceStatus.IDLE, DeviceStatus.DISCONNECTED -> ConnectionEvent.ConnectionState.DISCONNECTED
    DeviceStatus.CONNECTING -> ConnectionEvent.ConnectionState.CONNECTING
    DeviceStatus.PAIRING -> ConnectionEvent.ConnectionState.PAIRING
    DeviceStatus.CONNECTED -> ConnectionEvent.ConnectionState.CONNECTED
}

fun ConnectionEvent.ConnectionState.toLinkState(): DeviceStatus = when (this) {
    ConnectionEvent.ConnectionState.DISCONNECTED -> DeviceStatus.DISCONNECTED
    ConnectionEvent.ConnectionState.CONNECTING -> DeviceStatus.CONNECTING
    ConnectionEvent.ConnectionState.PAIRING -> DeviceStatus.PAIRING
    ConnectionEvent.ConnectionState.CONNECTED -> DeviceStatus.CONNECTED
}
