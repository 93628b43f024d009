/*
 * Turns Connect SDK discovery and connection callbacks into DeviceEvent objects for one
 * DeviceEventHandler. DiscoveryListenerImpl classifies each discovered ConnectableDevice with
 * detectBrand, keeps only supported brands in devicesByUuid, and reports new, updated, lost and
 * failed discoveries. connect() stores a BrandDevice in devicesByIp and attaches
 * DeviceListenerImpl, whose callbacks find devices by ip and emit status, pairing and error
 * events, mostly through updateDeviceStatus. Commands go to the CommandListener registered in
 * brandDrivers for the device's brand. brandDrivers, supportedBrands, searchHandler and
 * eventListener are filled from outside, so they must be set before discovery, connect,
 * remoteAction or startSearch can do their work.
 */
package app.control

import util.HubThread
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import app.cast3.UniversalDeviceManager.DeviceEventHandler
import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol
import app.device.CommandResult
import app.device.DeviceEvent
import app.device.DeviceStatus
import app.ui4.Logger2
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.BriverenTVService
import com.connectsdk.service.SonyLegacyService
import com.connectsdk.service.SamsungLegacyService
import com.connectsdk.service.TizenService
import com.connectsdk.service.VizioService
import com.connectsdk.service.command.ServiceCommandError


/**
 * Single shared instance, so both device maps and the search flag are process-wide state shared by
 * every caller and every SDK callback.
 */
object ConnectSdkControlImpl : DeviceProtocol {
    /**
     * Sink for every event produced here; while it is null, each handleEvent call is skipped and
     * events are dropped.
     */
    var eventListener: DeviceEventHandler? = null
    private const val TAG = "ConnectSdkControlImpl"

    val handlerThread = HubThread("ConnectSdkControlImpl", Process.THREAD_PRIORITY_BACKGROUND)
    /**
     * Discovered devices keyed by uuid; only the discovery callbacks add, replace or remove
     * entries.
     */
    private val devicesByUuid = LinkedHashMap<String, BrandDevice>()
    /**
     * Devices passed to connect(), keyed by their ip at that moment; the connection callbacks
     * resolve devices only through this map, so a device never passed to connect() gets no status
     * events.
     */
    val devicesByIp = LinkedHashMap<String, BrandDevice>()
    /**
     * Must be assigned before startSearch is called, because the delayed restart is posted on it.
     */
    var searchHandler: Handler? = null
    /**
     * One CommandListener per brand; a missing entry makes connect() skip the SDK connect call,
     * makes disconnect() return early and makes remoteAction() drop the command.
     */
    val brandDrivers = LinkedHashMap<DeviceBrand, CommandListener>()
    /**
     * One listener instance is shared by all discovery callbacks and all connected devices.
     */
    val discoveryListener: DiscoveryManagerListener = DiscoveryListenerImpl()
    val deviceListener: ConnectableDeviceListener = DeviceListenerImpl()
    /**
     * Set by startSearch and cleared by the delayed restart, so repeated calls within that window
     * return early.
     */
    var searchStarted = false

    private class DiscoveryListenerImpl : DiscoveryManagerListener {
        override fun onDeviceAdded(discoveryManager: DiscoveryManager?, connectableDevice: ConnectableDevice?) {
            // A device is accepted only once ip, uuid and friendly name are all known.
            if (connectableDevice == null || connectableDevice.ipAddress == null || connectableDevice.uuid == null || connectableDevice.friendlyName == null) return
            val brand = detectBrand(connectableDevice) ?: return
            // supportedBrands starts empty, so every device is dropped until it is filled.
            if (!supportedBrands.contains(brand)) return

            Logger2.logDebug(TAG,"onDeviceAdded device= $connectableDevice")

            val brandDevice = BrandDevice(brand, connectableDevice)

            // For a duplicate uuid the first BrandDevice is kept and later adds are ignored;
            // changes arrive through onDeviceUpdated.
            if (devicesByUuid.containsKey(connectableDevice.uuid)) return
            devicesByUuid[connectableDevice.uuid] = brandDevice

            eventListener?.handleEvent(
                DeviceEvent(
                    DeviceEvent.EventType.DISCOVERY_EVENT,
                    DeviceEvent.ConnectSdkEventType.NEW_DEVICE,
                    brandDevice
                )
            )
        }

        /**
         * Only uuids already stored are reported; the LOST_DEVICE event carries the uuid string
         * rather than a BrandDevice, and devicesByIp is left unchanged.
         */
        override fun onDeviceRemoved(discoveryManager: DiscoveryManager?, connectableDevice: ConnectableDevice?) {
            if (connectableDevice == null) return
            if(connectableDevice.uuid.isNullOrEmpty()) return
            if(!devicesByUuid.containsKey(connectableDevice.uuid)) return


            Logger2.logDebug(TAG,"onDeviceRemoved device= $connectableDevice")

            devicesByUuid.remove(connectableDevice.uuid)

            eventListener?.handleEvent(
                DeviceEvent(
                    DeviceEvent.EventType.DISCOVERY_EVENT,
                    DeviceEvent.ConnectSdkEventType.LOST_DEVICE,
                    connectableDevice.uuid
                )
            )
        }

        /**
         * Acts as an upsert: an unknown uuid becomes NEW_DEVICE, a known one is replaced by a
         * freshly built BrandDevice and reported as UPDATE_DEVICE. The brand is detected again,
         * and if the device no longer maps to a supported brand the old entry stays as it was.
         */
        override fun onDeviceUpdated(discoveryManager: DiscoveryManager?, connectableDevice: ConnectableDevice?) {
            if (connectableDevice == null || connectableDevice.ipAddress == null || connectableDevice.uuid == null || connectableDevice.friendlyName == null) return

            val brand = detectBrand(connectableDevice) ?: return
            if (!supportedBrands.contains(brand)) return

            Logger2.logDebug(TAG,"onDeviceUpdated device= $connectableDevice")

            val brandDevice = BrandDevice(brand, connectableDevice)

            if (!devicesByUuid.containsKey(connectableDevice.uuid)) {
                devicesByUuid[connectableDevice.uuid] = brandDevice
                eventListener?.handleEvent(
                    DeviceEvent(
                        DeviceEvent.EventType.DISCOVERY_EVENT,
                        DeviceEvent.ConnectSdkEventType.NEW_DEVICE,
                        brandDevice
                    )
                )
            } else {
                val existingDevice = devicesByUuid[connectableDevice.uuid] ?: return
                // Removing before putting moves the entry to the end of the LinkedHashMap's
                // iteration order; a plain put on an existing key would keep its old position.
                devicesByUuid.remove(connectableDevice.uuid)

                devicesByUuid[connectableDevice.uuid] = brandDevice

                eventListener?.handleEvent(
                    DeviceEvent(
                        DeviceEvent.EventType.DISCOVERY_EVENT,
                        DeviceEvent.ConnectSdkEventType.UPDATE_DEVICE,
                        brandDevice
                    )
                )
            }
        }

        /**
         * The error object may be null and is forwarded as received.
         */
        override fun onDiscoveryFailed(discoveryManager: DiscoveryManager?, serviceCommandError: ServiceCommandError?) {
            Logger2.logDebug(TAG,"onDiscoveryFailed error=$serviceCommandError")
            eventListener?.handleEvent(
                DeviceEvent(
                    DeviceEvent.EventType.DISCOVERY_EVENT,
                    DeviceEvent.ConnectSdkEventType.ERROR,
                    serviceCommandError
                )
            )

        }
    }

    /**
     * Attached to a device in connect(); its callbacks only produce events for devices found in
     * devicesByIp.
     */
    private class DeviceListenerImpl : ConnectableDeviceListener {
        override fun onDeviceReady(connectableDevice: ConnectableDevice?) {
            Logger2.logDebug(TAG,"onDeviceReady $connectableDevice")
            // A null device becomes the key "", which connect() never stores, so no status event
            // follows.
            val ip = connectableDevice?.ipAddress ?: ""
            updateDeviceStatus(ip,DeviceStatus.CONNECTED)
        }

        override fun onDeviceDisconnected(connectableDevice: ConnectableDevice?) {
            Logger2.logDebug(TAG,"onDeviceDisconnected $connectableDevice ")
            val ip = connectableDevice?.ipAddress ?: ""
            updateDeviceStatus(ip,DeviceStatus.DISCONNECTED)
        }

        override fun onPairingRequired(connectableDevice: ConnectableDevice?, deviceService: DeviceService, pairingType: DeviceService.PairingType?) {
            Logger2.logDebug(TAG,"onPairingRequired $connectableDevice pairingType=$pairingType")

            // Looks the device up by its current ip first, then by identity among stored values,
            // which still finds a device whose ip changed after connect().
            var brandDevice: BrandDevice? = null
            if(connectableDevice != null) {
                brandDevice = devicesByIp[connectableDevice.ipAddress];
                if(brandDevice == null) {
                    for((k,v) in devicesByIp.entries) {
                        if(v.device == connectableDevice) {
                            brandDevice = v
                            break
                        }
                    }
                }
            }
            if(brandDevice == null && connectableDevice != null) {
                val ip = connectableDevice.ipAddress
                if(!ip.isNullOrEmpty()) {
                    brandDevice = devicesByIp[ip];
                }
            }

            if(brandDevice != null) {
                eventListener?.let {
                    // A missing pairing type is reported as PIN_CODE.
                    val pairingMode = when(pairingType) {
                        null -> DeviceEvent.PairingMode.PIN_CODE
                        DeviceService.PairingType.FIRST_SCREEN -> DeviceEvent.PairingMode.FIRST_SCREEN
                        DeviceService.PairingType.PIN_CODE -> DeviceEvent.PairingMode.PIN_CODE
                        DeviceService.PairingType.MIXED -> DeviceEvent.PairingMode.MIXED
                        DeviceService.PairingType.NONE -> DeviceEvent.PairingMode.NONE
                    }
                    val pairingInfo = DeviceEvent.PairingInfo(brandDevice,pairingMode)
                    it.handleEvent(
                        DeviceEvent(
                            DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                            DeviceEvent.EventKey.REQUIRE_PAIRING,
                            pairingInfo
                        )
                    )
                }

                // Uses the ip key the device is stored under, which may differ from its current ip.
                val key = devicesByIp.entries.firstOrNull { it.value == brandDevice }?.key ?: brandDevice.device.ipAddress
                updateDeviceStatus(key, DeviceStatus.PAIRING)
            }
            else {
                Logger2.logDebug(TAG, "onPairingRequired but device not in mRequestedDeviceMap ip=" + connectableDevice?.ipAddress)
            }
        }

        /**
         * Capability changes are only logged.
         */
        override fun onCapabilityUpdated(connectableDevice: ConnectableDevice, list: MutableList<String>?, list1: MutableList<String>?) {
            Logger2.logDebug(TAG,"onCapabilityUpdated $connectableDevice $list")
        }

        override fun onConnectionFailed(connectableDevice: ConnectableDevice?, serviceCommandError: ServiceCommandError?) {
            Logger2.logDebug(TAG,"onConnectionFailed $connectableDevice $serviceCommandError")
            val ip = connectableDevice?.ipAddress ?: ""
            // The failure is first reported as DISCONNECTED status, then as an ERROR event below.
            updateDeviceStatus(ip,DeviceStatus.DISCONNECTED)

            val eventType = DeviceEvent.EventType.ERROR
            val errorEx = serviceCommandError?.message

            val error: CommandResult
            // Maps the error message text to a CommandResult: for example "TIME_OUT" gives
            // TIME_OUT, while a null message or any unlisted text gives CONNECT_FAILED.
            when (errorEx) {
                "TIME_OUT" -> error = CommandResult.TIME_OUT
                "TYPE_UNAUTHORIZED" -> error = CommandResult.UNAUTHORIZED
                "TOO_MANY_PAIRED_DEVICES" -> error = CommandResult.TOO_MANY_PAIRED_DEVICES
                "BLOCKED" -> error = CommandResult.BLOCKED
                else -> error = CommandResult.CONNECT_FAILED
            }

            // May be null when the ip is not in devicesByIp; the ERROR event is still sent with a
            // null payload.
            val obj = devicesByIp[ip]
            val deviceEvent = DeviceEvent(eventType, error, obj)

            eventListener?.handleEvent(deviceEvent)
        }
    }

    /**
     * Serialises the device to JSON, upper-cases it and checks brand words in a fixed order where
     * the first matching branch wins; the SDK service class then picks the brand or falls back to
     * DLNA. For example, text with "SAMSUNG" and "TIZEN" and a TizenService gives SAMSUNG_TIZEN,
     * while the same text with any other service gives DLNA. A null result makes the discovery
     * callbacks drop the device.
     */
    private fun detectBrand(connectableDevice: ConnectableDevice):DeviceBrand? {
        val deviceInfoJson = connectableDevice.toJSONObject().toString()
        val deviceInfoJsonUpperCase = deviceInfoJson.uppercase()

        // The text is already upper-cased, so these case-sensitive checks match any letter case in
        // the original JSON.
        if(deviceInfoJsonUpperCase.contains("TIZEN", false)) {
            if(deviceInfoJsonUpperCase.contains("SAMSUNG", false) && connectableDevice.service is TizenService) {
                return DeviceBrand.SAMSUNG_TIZEN
            }
            else {
                if(connectableDevice.service is TizenService) {
                    return DeviceBrand.OTHER_TIZEN
                }
                else {
                    return DeviceBrand.DLNA
                }
            }
        }
        else if(deviceInfoJsonUpperCase.contains("ROKU", false)) {
            // Roku is accepted whatever service the device reports.
            return DeviceBrand.ROKU
        }
        else if(deviceInfoJsonUpperCase.contains("LG", false) && deviceInfoJsonUpperCase.contains("WEBOS", false)) {
            if(connectableDevice.service is DLNAService) {
                return DeviceBrand.DLNA
            }
            else {
                return DeviceBrand.LG_WEBOS
            }
        }
        else if(deviceInfoJsonUpperCase.contains("AIRPLAY", false)) {
            return DeviceBrand.APPLE
        }
        else if(deviceInfoJsonUpperCase.contains("SAMSUNG", false) && !deviceInfoJsonUpperCase.contains("TIZEN", false)) {
            if(connectableDevice.service is SamsungLegacyService) {
                return DeviceBrand.SAMSUNG_LEGACY
            }
            else {
                return DeviceBrand.DLNA
            }
        }
        else if(deviceInfoJsonUpperCase.contains("LG", false) && !deviceInfoJsonUpperCase.contains("WEBOS", false)) {
            if(connectableDevice.service is BriverenTVService) {
                return DeviceBrand.LG_BriveRen
            }
            else {
                return DeviceBrand.DLNA
            }
        }
        else if(deviceInfoJsonUpperCase.contains("VIZIO", false)) {
            if(connectableDevice.service is VizioService) {
                return DeviceBrand.VIZIO
            }
            else {
                return DeviceBrand.DLNA
            }
        }
        else if(deviceInfoJsonUpperCase.contains("SONY CORPORATION", false)) {
            if(connectableDevice.service is SonyLegacyService) {
                return DeviceBrand.SONY_LEGACY
            }
            else {
                return DeviceBrand.DLNA
            }
        }
        else if(deviceInfoJsonUpperCase.contains("HISENSE", false)) {
            // A Hisense device with neither a HisenseService nor a DLNAService falls through to
            // null.
            if(connectableDevice.service is com.connectsdk.service.HisenseService) {
                return DeviceBrand.HISENSE
            }
            else if(connectableDevice.service is DLNAService) {
                return DeviceBrand.DLNA
            }
        }
        else {
            // A device with no recognised brand word is kept only when it is served over DLNA.
            if(connectableDevice.service is DLNAService) {
                return DeviceBrand.DLNA
            }
        }
        return null
    }

    /**
     * Does nothing when the ip is not a key in devicesByIp.
     */
    fun updateDeviceStatus(ip: String,status: DeviceStatus) {
        val brandDevice = devicesByIp[ip]
        brandDevice?.let { bd ->
            eventListener?.handleEvent(
                DeviceEvent(
                    DeviceEvent.EventType.DEVICE_STATUS,
                    status,
                    bd
                )
            )
        }
    }

    /**
     * Only BrandDevice arguments are handled. An empty ip or a service that is not connectable
     * yields an ERROR event with CONNECT_FAILED and no state change; otherwise the device is
     * stored and CONNECTING is reported, even when no driver exists and the SDK connect is
     * skipped.
     */
    override fun connect(rawDevice: Any) {
        if(rawDevice is BrandDevice) {
            val connectableDevice = rawDevice.device
            val ip = connectableDevice.ipAddress
            val brand = rawDevice.brand
            if(ip.isEmpty()) {
                Logger2.logError(TAG, "connect aborted: empty ip for $brand", null)
                val deviceEvent = DeviceEvent(DeviceEvent.EventType.ERROR,CommandResult.CONNECT_FAILED,rawDevice)
                eventListener?.handleEvent(deviceEvent)
                return
            }

            val service = connectableDevice.service
            if(service != null) {
                if(!service.isConnectable) {
                    Logger2.logError(TAG, "connect aborted: service ${service.serviceName} not connectable for $brand", null)
                    val deviceEvent = DeviceEvent(DeviceEvent.EventType.ERROR,CommandResult.CONNECT_FAILED,rawDevice)
                    eventListener?.handleEvent(deviceEvent)
                    return
                }
            }


            // Stored before the listener is added and connect() is called, so that callbacks can
            // already find the device by ip.
            devicesByIp[ip] = rawDevice

            connectableDevice.addListener(deviceListener)

            val cmdListener = brandDrivers[brand]

            if(cmdListener != null) {
                connectableDevice.connect()
            }

            updateDeviceStatus(ip,DeviceStatus.CONNECTING)
        }
    }

    /**
     * Leaves the device in devicesByIp; the DISCONNECTED status comes later through
     * onDeviceDisconnected.
     */
    override fun disconnect(obj: Any?) {
        if (obj != null && obj is BrandDevice) {
            val connectableDevice = obj.device
            val ip = connectableDevice.ipAddress
            if(ip.isEmpty()) return

            val brand = obj.brand
            if (brandDrivers[brand] == null) return

            connectableDevice.disconnect()
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it also change discovery
     * filtering.
     */
    override fun getSupportBrand(): List<DeviceBrand> {
        return supportedBrands
    }

    override fun remoteAction(rawDevice: Any, obj2: Any?, obj3: Any?) {
        if(rawDevice is BrandDevice) {
            val ip = rawDevice.device.ipAddress
            if(ip.isEmpty()) return
            val brand = rawDevice.brand
            val cmdListener = brandDrivers[brand] ?: return
            // obj2 must be null or an enum value; any other type makes this cast throw
            // ClassCastException.
            cmdListener.onCommandSent(rawDevice, obj2 as Enum<*>?, obj3)
        }
    }

    /**
     * Stops discovery and starts it again 1000 ms later through searchHandler, so each call
     * triggers a fresh scan.
     */
    override fun startSearch() {
        if(searchStarted) return
        searchStarted = true

        DiscoveryManager.getInstance()?.stop()

        // Restarts discovery after 1000 ms and clears searchStarted; nothing is posted while
        // searchHandler is null.
        searchHandler?.postDelayed({
            DiscoveryManager.getInstance()?.start()
            searchStarted = false
        }, 1000)
    }

    /**
     * Filled from outside; discovery ignores every brand not listed here.
     */
    val supportedBrands = ArrayList<DeviceBrand>()
}
