/*
 * Keeps one shared list of devices found by several brand controllers, and sends connect,
 * disconnect and remote actions to every registered `DeviceProtocol` whose supported brands
 * include the device's brand. The listener objects and `HandlerDispatcher` post incoming callbacks
 * onto `handler`. There they add, replace or remove `HubDevice` entries and then broadcast a
 * `DeviceCommand` to each registered `DeviceCallback` through `notifyListeners`. Stored entries
 * are replaced by fresh copies rather than mutated, so objects already handed to listeners keep
 * their old state. `handler` must be assigned before any listener or dispatcher method runs.
 */
package app.cast3

import util.HubThread
import android.os.Handler
import android.os.HandlerThread
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import androidx.mediarouter.media.MediaRouter
import app.connect.cast.CastController
import app.connect.cast.DiscoveryEvent
import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol
import app.control.BrandDevice
import app.device.CommandResult
import app.device.HubDevice
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.device.DeviceStatus
import app.listener.DeviceCallbackListener
import app.network.NetworkDetector
import app.remote2.DeviceState
import airplay.search.AppleDevice
import app.ui4.Logger2
import com.google.android.gms.cast.CastDevice
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.NoWhenBranchMatchedException

object UniversalDeviceManager {

    /**
     * Background-priority thread for this manager. `handler` is declared separately and is not
     * built here, so whatever starts the manager must assign it.
     */
    @JvmField
    val handlerThread =
        HubThread("UniversalDeviceControl", THREAD_PRIORITY_BACKGROUND)
    /**
     * Every listener and `HandlerDispatcher` posts through this. Reading it before assignment
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var handler: Handler

    /**
     * Copy-on-write, so loops over the list see a stable snapshot while the handler thread
     * replaces entries. Updates look up an id with `indexOfLast`, so if an id appears twice only
     * its last entry changes.
     */
    @JvmField
    val devices = CopyOnWriteArrayList<HubDevice>()
    /**
     * A call reaches every connector whose `getSupportBrand()` contains the device's brand. Two
     * connectors claiming the same brand both receive it, and a brand with no connector is
     * silently ignored.
     */
    @JvmField
    val connectors = CopyOnWriteArrayList<DeviceProtocol>()
    @JvmField
    val eventListeners = CopyOnWriteArrayList<DeviceCallback>()
    @JvmField
    val brands = ArrayList<DeviceBrand>()

    @JvmField
    val deviceCache = ConcurrentHashMap<Any, Any>()

    @JvmField
    val eventHandler = DeviceEventHandler()

    @JvmField
    val dispatcher = HandlerDispatcher()

    /** ================= PUBLIC APIs ================= */

    @JvmStatic
    fun connectDevice(device: HubDevice, isDisconnectOther: Boolean) {
        // Without Wi-Fi the request is dropped with no event to listeners.
        if (!NetworkDetector.isWifiConnected()) return

        if (isDisconnectOther) {
            // Every device whose status is anything but DISCONNECTED is collected and then
            // disconnected. If the target device itself is not DISCONNECTED, it is disconnected
            // too before the new connect call.
            val connectedDevices = ArrayList<HubDevice>()

            devices.forEach {
                Logger2.logDebug("UniversalDeviceControl", it.name + "  " + it.status)
                if (it.status != DeviceStatus.DISCONNECTED) {
                    connectedDevices.add(it)
                }
            }

            connectedDevices.forEach { disconnectDevice(it) }
        }
        for (connector in connectors) {
            if (connector.getSupportBrand().contains(device.brand)) {
                connector.connect(device.rawDevice)
            }
        }
    }

    @JvmStatic
    fun disconnectDevice(device: HubDevice) {
        // Unlike connect and remote actions there is no Wi-Fi check, so `onWifiChanged` can still
        // disconnect devices after Wi-Fi is lost.
        for (connector in connectors) {
            if (connector.getSupportBrand().contains(device.brand)) {
                connector.disconnect(device.rawDevice)
            }
        }
    }

    @JvmStatic
    fun sendRemoteAction(device: HubDevice, action: Enum<*>, value: Any?) {
        if (!NetworkDetector.isWifiConnected()) return

        // `action` and `value` pass through untouched. Their meaning is defined by the receiving
        // connector.
        for (connector in connectors) {
            if (connector.getSupportBrand().contains(device.brand)) {
                connector.remoteAction(device.rawDevice, action, value)
            }
        }
    }

    @JvmStatic
    fun addConnector(connector: DeviceProtocol) {
        connectors.add(connector)
    }

    @JvmStatic
    fun getDevicesByStatus(vararg status: DeviceStatus?): ArrayList<HubDevice> {
        val devices1 = ArrayList<HubDevice>()
        // No filters means every device is returned. Results are fresh `HubDevice` copies, so
        // setting `status` on them leaves the stored entries alone.
        if (status.isEmpty()) {
            for (device in devices) {
                devices1.add(
                    HubDevice(
                        device.id,
                        device.ipAddress,
                        device.name,
                        device.status,
                        device.rawDevice,
                        device.brand
                    )
                )
            }
        } else {
            // The inner loop does not stop at the first match. For example,
            // `getDevicesByStatus(CONNECTED, CONNECTED)` returns each connected device twice.
            for (device in devices) {
                for (filter in status) {
                    if (filter == device.status) {
                        devices1.add(
                            HubDevice(
                                device.id,
                                device.ipAddress,
                                device.name,
                                device.status,
                                device.rawDevice,
                                device.brand
                            )
                        )
                    }
                }
            }
        }
        return devices1
    }

    @JvmStatic
    fun removeDevice(id: String) {
        // Every entry with this id is removed. Those that were CONNECTED first produce a
        // DISCONNECTED status event, so listeners learn of the disconnection before the list
        // changes.
        val list = devices.filter { it.id == id }

        if (list.isNotEmpty()) {
            list.forEach {
                if (it.status == DeviceStatus.CONNECTED) {
                    notifyListeners(
                        DeviceCommand(
                            DeviceCommand.EventType.DEVICE_STATUS,
                            DeviceStatus.DISCONNECTED,
                            it
                        )
                    )
                }
            }
            devices.removeAll(list)
        }

        // The DEVICE_LIST event is sent even when no entry matched. It carries an `ArrayList`
        // snapshot, so later changes to `devices` do not show through.
        notifyListeners(
            DeviceCommand(
                DeviceCommand.EventType.DEVICE_LIST,
                null,
                ArrayList(devices)
            )
        )
    }

    @JvmStatic
    fun updateDeviceStatus(deviceId: String, status: DeviceStatus) {
        // An empty id or an unknown id returns without any event.
        if (deviceId.isEmpty()) return

        val index = devices.indexOfLast { it.id == deviceId }
        if (index < 0) return

        val device = devices[index]
        // The entry is replaced with a copy rather than mutated, so `HubDevice` objects handed out
        // in earlier events keep their old status.
        val updatedDevice = HubDevice(
            device.id,
            device.ipAddress,
            device.name,
            device.status,
            device.rawDevice,
            device.brand
        ).apply {
            this.status = status
        }

        // On a `CopyOnWriteArrayList` this swaps the element by copying the backing array, so
        // readers mid-iteration still see the old entry.
        devices[index] = updatedDevice

        // The status event is sent even when the new status equals the old one.
        notifyListeners(
            DeviceCommand(
                DeviceCommand.EventType.DEVICE_STATUS,
                updatedDevice.status,
                updatedDevice
            )
        )
    }

    @JvmStatic
    fun updateDevice(device: Any, deviceId: String) {
        if (deviceId.isEmpty()) return

        // The index is found before the new entry is built. Below, a negative index means a first
        // sighting.
        val index = devices.indexOfLast { it.id == deviceId }

        // Each supported source type becomes a `HubDevice` that starts DISCONNECTED. The original
        // object is kept as `rawDevice`, which connectors receive back in connect, disconnect and
        // remote calls.
        val newDevice: HubDevice? = when (device) {

            is BrandDevice -> HubDevice(
                device.device.uuid ?: "",
                device.device.ipAddress ?: "",
                device.device.friendlyName ?: "",
                DeviceStatus.DISCONNECTED,
                device, device.brand
            )

            is DeviceState -> HubDevice(
                device.device.uniqueIdentifier,
                device.device.label ?: "",
                device.device.name ?: "",
                DeviceStatus.DISCONNECTED,
                device, DeviceBrand.AMAZON
            )

            is MediaRouter.RouteInfo -> {
                // IPv4 address of the cast device, without an IPv4-mapped IPv6 prefix
                val ip = CastDevice.getFromBundle(device.extras)?.ipAddress?.hostAddress
                    ?.removePrefix("::ffff:")?.removePrefix("::FFFF:")

                HubDevice(
                    device.id,
                    ip ?: "",
                    device.name ?: "",
                    DeviceStatus.DISCONNECTED,
                    device, DeviceBrand.CHROMECAST
                )
            }

            is AppleDevice -> {
                HubDevice(
                    device.id,
                    device.ip,
                    device.name,
                    DeviceStatus.DISCONNECTED,
                    device, device.brand
                )
            }

            else -> null
        }

        // A source type matched by no branch leaves `newDevice` null, so this throws
        // `NullPointerException` before the list is touched.
        Logger2.logDebug("UniversalDeviceControl", "handleDeviceUpdate " + newDevice!!.name)

        if (index < 0) {
            devices.add(newDevice)
        } else {
            // Rediscovery keeps the stored status. A device that is CONNECTED and is found again
            // stays CONNECTED instead of falling back to DISCONNECTED.
            newDevice.status = devices[index].status
            devices[index] = newDevice
        }

        notifyListeners(
            DeviceCommand(
                DeviceCommand.EventType.DEVICE_LIST,
                null,
                ArrayList(devices)
            )
        )
    }

    @JvmStatic
    fun notifyListeners(command: DeviceCommand) {
        // Listeners run synchronously on the calling thread in registration order. An exception
        // from one stops delivery to those after it.
        eventListeners.forEach {
            it.onDeviceEvent(command)
        }
    }

    @JvmStatic
    fun notifyError(error: CommandResult, deviceModel: HubDevice) {
        notifyListeners(
            DeviceCommand(
                DeviceCommand.EventType.ERROR,
                error,
                deviceModel
            )
        )
    }

    /** The start-up parameters that the Application hands to the brand controllers. */
    @JvmField
    val params = LinkedHashMap<String, Any>()

    /** ================= LISTENERS ================= */

    @JvmField
    val networkListener: NetworkDetector.NetworkListener =
        object : NetworkDetector.NetworkListener {

            // On Wi-Fi loss each CONNECTED device is disconnected. The copies from
            // `getDevicesByStatus` carry the same `rawDevice` and brand, so connectors act on the
            // real device. The WIFI event is sent whether Wi-Fi went up or down.
            override fun onWifiChanged() {
                if (!NetworkDetector.isWifiConnected()) {
                    for (device in getDevicesByStatus(
                        DeviceStatus.CONNECTED
                    )) {
                        disconnectDevice(device)
                    }
                }
                notifyListeners(
                    DeviceCommand(DeviceCommand.EventType.WIFI, null, null)
                )
            }

            override fun onNetworkChanged() {
                notifyListeners(
                    DeviceCommand(DeviceCommand.EventType.NETWORK, null, null)
                )
            }
        }

    @JvmField
    val discoveryListener =
        object : CastController.CastEventListener {
            override fun onEvent(event: DiscoveryEvent) {
                // Discovery callbacks may arrive on any thread; they are handled only on
                // `handler`.
                handler.post { handleDiscoveryEvent(event) }
            }
        }

    /**
     * Start and stop become DISCOVERING true or false, and connect and disconnect become
     * CONNECTION true or false. A null device is replaced by an empty string, and other event
     * types are ignored.
     */
    private fun handleDiscoveryEvent(event: DiscoveryEvent) {
        when (event.type) {
            DiscoveryEvent.Type.DISCOVERY_STARTED -> notifyListeners(
                DeviceCommand(DeviceCommand.EventType.DISCOVERING, true, "")
            )

            DiscoveryEvent.Type.DISCOVERY_STOPPED -> notifyListeners(
                DeviceCommand(DeviceCommand.EventType.DISCOVERING, false, "")
            )

            DiscoveryEvent.Type.DEVICE_CONNECTED -> notifyListeners(
                DeviceCommand(DeviceCommand.EventType.CONNECTION, true, event.device ?: "")
            )

            DiscoveryEvent.Type.DEVICE_DISCONNECTED -> notifyListeners(
                DeviceCommand(DeviceCommand.EventType.CONNECTION, false, event.device ?: "")
            )

            DiscoveryEvent.Type.ERROR -> notifyListeners(
                DeviceCommand(DeviceCommand.EventType.ERROR, event.error, event.device ?: "")
            )

            else -> {}
        }
    }

    @JvmField
    val deviceListener =
        object : DeviceListener {
            // Each callback only posts to `handler`, so the list changes and notifications happen
            // in arrival order on that thread.
            override fun onDeviceFound(device: AppleDevice) {
                handler.post { updateDevice(device, device.id) }
            }

            override fun onDeviceStatusChanged(deviceId: String, status: DeviceStatus) {
                handler.post {
                    updateDeviceStatus(deviceId, status)
                }
            }

            override fun onDeviceEvent(event: DeviceEvent) {
                handler.post { eventHandler.handleEvent(event) }
            }

            override fun onDeviceError(
                deviceId: String,
                error: CommandResult
            ) {
                handler.post {
                    notifyListeners(
                        DeviceCommand(
                            DeviceCommand.EventType.ERROR,
                            error,
                            deviceId
                        )
                    )
                }
            }

            override fun onDeviceLost(deviceId: String) {
                handler.post { removeDevice(deviceId) }
            }

            // Only `onDeviceLost` removes entries. This callback leaves the list unchanged.
            override fun onDeviceRemoved(deviceId: String) {}
        }

    /** The Android TV controller reports its devices to the hub as the AirPlay one does. */
    @JvmField
    val androidTvListener: DeviceListener = deviceListener

    @JvmField
    val deviceInfoListener =
        object : DeviceCallbackListener {
            // These events carry the `AppleDevice` itself as payload and send the status straight
            // to listeners. The stored `HubDevice` status is not changed here.
            override fun onDeviceConnected(deviceInfo: AppleDevice) {
                handler.post {
                    notifyListeners(
                        DeviceCommand(
                            DeviceCommand.EventType.DEVICE_STATUS,
                            DeviceStatus.CONNECTED, deviceInfo
                        )
                    )
                }
            }

            override fun onDeviceDisconnected(deviceModel: AppleDevice) {
                handler.post {
                    notifyListeners(
                        DeviceCommand(
                            DeviceCommand.EventType.DEVICE_STATUS,
                            DeviceStatus.DISCONNECTED, deviceModel
                        )
                    )
                }
            }

            override fun onPairingRequired(
                deviceInfo: AppleDevice,
                status: DeviceStatus
            ) {
                handler.post {
                    notifyListeners(
                        DeviceCommand(
                            DeviceCommand.EventType.DEVICE_STATUS,
                            status, deviceInfo
                        )
                    )
                }
            }

            override fun onConnectionError(
                deviceInfo: AppleDevice,
                error: CommandResult
            ) {
                handler.post {
                    notifyListeners(
                        DeviceCommand(
                            DeviceCommand.EventType.ERROR,
                            error, deviceInfo
                        )
                    )
                }
            }
        }

    class DeviceEventHandler {
        /**
         * The branch is chosen by `event.type.ordinal`, so the order of the event type's constants
         * decides which branch runs.
         */
        fun handleEvent(event: DeviceEvent) {
            // Event kinds by ordinal: device list change, status change, custom event, error
            when (event.type.ordinal) {
                // NEW_DEVICE and UPDATE_DEVICE expect a `BrandDevice` with a non-null uuid, keyed
                // into `updateDevice`. LOST_DEVICE expects the id as a `String`. Wrong payload
                // types throw `ClassCastException`, and a null uuid throws `NullPointerException`.
                0 -> {
                    val value = event.value
                    if (value == DeviceEvent.ConnectSdkEventType.NEW_DEVICE ||
                        value == DeviceEvent.ConnectSdkEventType.UPDATE_DEVICE
                    ) {
                        val deviceInfo = event.data as BrandDevice
                        val uuid = deviceInfo.device.uuid
                        updateDevice(deviceInfo, uuid!!)
                    } else if (value == DeviceEvent.ConnectSdkEventType.LOST_DEVICE) {
                        removeDevice(event.data as String)
                    }
                }

                // The payload must be a `BrandDevice` and the value a `DeviceStatus`. Its uuid
                // must be non-null, or `!!` throws.
                1 -> {
                    val uuid = (event.data as BrandDevice).device.uuid
                    val status = event.value as DeviceStatus
                    updateDeviceStatus(uuid!!, status)
                }

                2 -> {
                    Logger2.logDebug("UniversalDeviceControl", "onConnectSDKDeviceCustomEvent $event")
                    // Custom events are posted once more rather than sent directly. They therefore
                    // reach listeners after the current handler message finishes, later than the
                    // other branches' notifications.
                    handler.post {
                        notifyListeners(
                            DeviceCommand(
                                DeviceCommand.EventType.CUSTOM,
                                event.value,
                                event.data
                            )
                        )
                    }
                }

                3 -> {
                    // When the payload is a `BrandDevice`, listeners receive the stored
                    // `HubDevice` with the same uuid instead; the last match wins. Other payloads,
                    // or a device not in the list, pass through unchanged.
                    var data = event.data
                    if (data is BrandDevice) {
                        var match: Any = data
                        for (device in devices) {
                            if (device.id == data.device.uuid) {
                                match = device
                            }
                        }
                        data = match
                    }
                    notifyListeners(
                        DeviceCommand(
                            DeviceCommand.EventType.ERROR,
                            event.value,
                            data
                        )
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Entry points for `DeviceState` sources: each call is posted to `handler` and keyed by
     * `device.uniqueIdentifier`. Such devices are stored with the AMAZON brand by `updateDevice`.
     */
    class HandlerDispatcher {
        fun postEvent(event: DeviceEvent) {
            handler.post {
                eventHandler.handleEvent(event)
            }
        }

        fun postDeviceStatus(
            device: DeviceState,
            status: DeviceStatus
        ) {
            handler.post {
                updateDeviceStatus(device.device.uniqueIdentifier, status)
            }
        }

        fun postDeviceFound(deviceState: DeviceState) {
            handler.post {
                updateDevice(deviceState, deviceState.device.uniqueIdentifier)
            }
        }
    }

    /**
     * Callbacks a device controller reports to the manager. `deviceListener` implements it, and
     * `androidTvListener` is the same object.
     */
    interface DeviceListener {
        fun onDeviceFound(device: AppleDevice)
        fun onDeviceStatusChanged(
            deviceId: String,
            status: DeviceStatus
        )

        fun onDeviceRemoved(deviceId: String)
        fun onDeviceEvent(event: DeviceEvent)
        fun onDeviceError(
            deviceId: String,
            error: CommandResult
        )

        fun onDeviceLost(deviceId: String)
    }
}
