/*
 * Keeps one shared registry of discovered playback devices and forwards connect, disconnect and
 * remote-action requests to each registered driver whose supported brands include the device's
 * brand. Callbacks from discovery and cast sessions are not handled on the calling thread: they
 * are wrapped in runnables and queued on handler. handler must be assigned, normally from
 * handlerThread, before any callback arrives. handleDeviceUpdate, updateDeviceStatus and
 * removeDevice change devices and then broadcast a DeviceEvent to every listener. getDevices hands
 * out copies, so callers never hold the stored entries.
 */
package app.devicecontrol

import dramerex.o00o00o_2
import dramerex.o0OOoO0o_2
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import androidx.mediarouter.media.MediaRouter
import app.cast.TextDispatchTask
import app.castsession.CastSessionManager
import app.castsession.Command
import app.core.DeviceStateRunnable
import app.crypto.TaskRunnable
import app.devicecallback.DeviceCallback
import app.devicemodel.DeviceEvent
import app.devicemodel.DeviceEventListener
import app.devicemodel.DeviceInfo
import app.devicemodel.DeviceStatus
import app.devicemodel.InputCommand
import app.devicemodel.RouteMessage
import app.drivers.Brand
import app.drivers.BrandDriver
import app.firebase.registry.ServiceComponent
import app.firetv.DeviceState
import app.logging.Logger2
import app.network.NetworkState
import app.textutil.MimeTypes
import taldazo.AppleDevice
import com.adjust.sdk.OooO0oO_2
import com.adjust.sdk.OooOooO_2
import com.adjust.sdk.OooO_2
import com.google.android.gms.cast.CastDevice
import discovery.ConnectedDevice
import java.net.Inet4Address
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object DeviceControl {

    val handlerThread = HandlerThread("UniversalDeviceControl", Process.THREAD_PRIORITY_BACKGROUND)
    /**
     * Being lateinit, handler makes any poster or listener below throw if it runs before handler
     * is assigned.
     */
    lateinit var handler: Handler

    /**
     * Copy-on-write lists let drivers and listeners be iterated while other threads add to them,
     * without a ConcurrentModificationException.
     */
    val devices = CopyOnWriteArrayList<DeviceInfo>()
    val drivers = CopyOnWriteArrayList<BrandDriver>()
    val eventListeners = CopyOnWriteArrayList<DeviceEventListener>()
    val supportedBrands = ArrayList<Brand>()
    val tags = ConcurrentHashMap<Any, Any>()

    val networkMonitor = object : NetworkState.NetworkListener {
        // Losing the connection disconnects every connected device before the WIFI event goes out,
        // so listeners see the event after the drivers were told.
        override fun onWifiChanged() {
            // Without a connection every connected device is dropped
            if (!NetworkState.isConnected()) {
                for (d in getDevices(DeviceStatus.CONNECTED)) disconnectDevice(d)
            }
            notifyListeners(DeviceEvent(DeviceEvent.EventType.WIFI))
        }
        override fun onNetworkChanged() {
            notifyListeners(DeviceEvent(DeviceEvent.EventType.NETWORK))
        }
    }

    /**
     * Each poster only queues a runnable on handler, so the real work runs later on that handler's
     * thread, in posting order.
     */
    val statusPoster = object { fun postStatus(cmd: InputCommand) { handler.post(o0OOoO0o_2(2, cmd)) } }
    val connectionPoster = object {
        fun postStatusChange(state: DeviceState, status: DeviceStatus) { handler.post(OooO_2(5, state, status)) }
        fun postDevice(state: DeviceState) { handler.post(DeviceStateRunnable(4, state)) }
        fun postEvent(cmd: InputCommand) { handler.post(app.core.DispatchRunnable2(9, cmd)) }
    }

    val deviceListener = object : DeviceListener {
        override fun onDeviceFound(device: AppleDevice) { handler.post(DispatchRunnable(0, device)) }
        override fun onDeviceLost(id: String) { handler.post(TextDispatchTask(id)) }
    }

    val driverListener = object : CastSessionManager.CommandListener {
        override fun onCommand(command: Command) { handler.post(CommandDispatchRunnable(0, command)) }
    }

    val deviceEventListener = object : DeviceCallback {
        override fun onDeviceAdded(device: AppleDevice) { handler.post(o00o00o_2(1, device)) }
        override fun onDeviceRemoved(device: AppleDevice) { handler.post(TaskRunnable(9, device)) }
        override fun onStatusChanged(device: AppleDevice, status: DeviceStatus) { handler.post(OooOooO_2(7, device, status)) }
        override fun onError(device: AppleDevice, error: RouteMessage) { handler.post(OooO0oO_2(9, device, error)) }
    }

    fun registerDriver(driver: BrandDriver) {
        drivers.add(driver)
    }

    /**
     * Nothing happens while offline. With reconnect true, every device not in DISCONNECTED status
     * is disconnected first, including the target itself if it is connected, and only then are the
     * matching drivers asked to connect. A brand that no driver supports is ignored without error.
     */
    fun connectDevice(device: DeviceInfo, reconnect: Boolean) {
        if (!NetworkState.isConnected()) return
        if (reconnect) {
            val connected = ArrayList<DeviceInfo>()
            for (d in devices) {
                Logger2.log("UniversalDeviceControl", "${d.label}  ${d.status}")
                if (d.status != DeviceStatus.DISCONNECTED) connected.add(d)
            }
            for (d in connected) disconnectDevice(d)
        }
        for (driver in drivers) {
            if (driver.supportBrand.contains(device.brand)) driver.connect(device.player)
        }
    }

    fun disconnectDevice(device: DeviceInfo) {
        for (driver in drivers) {
            if (driver.supportBrand.contains(device.brand)) driver.disconnect(device.player)
        }
    }

    /**
     * Offline calls are dropped. If two drivers both list the device's brand, each one receives
     * the action, so it is sent twice.
     */
    fun dispatchAction(device: DeviceInfo, action: Enum<*>, arg: Any?) {
        if (!NetworkState.isConnected()) return
        for (driver in drivers) {
            if (driver.supportBrand.contains(device.brand)) driver.remoteAction(device.player, action, arg)
        }
    }

    /**
     * An empty filter returns copies of all devices. Otherwise a device is added once per matching
     * filter entry, so getDevices(CONNECTED, CONNECTED) lists each connected device twice.
     */
    fun getDevices(vararg filter: DeviceStatus): ArrayList<DeviceInfo> {
        val result = ArrayList<DeviceInfo>()
        val size = filter.size
        if (size == 0) {
            for (d in devices) result.add(DeviceInfo(d.id, d.address, d.label, d.status, d.player, d.brand))
        } else {
            for (d in devices) {
                for (s in filter) {
                    if (s == d.status) result.add(DeviceInfo(d.id, d.address, d.label, d.status, d.player, d.brand))
                }
            }
        }
        return result
    }

    fun updateDeviceStatus(deviceId: String, status: DeviceStatus) {
        if (deviceId.isEmpty()) return
        var idx = -1
        // idx keeps being overwritten, so when ids repeat, the last matching entry is the one
        // updated.
        devices.forEachIndexed { i, d -> if (MimeTypes.equals(d.id, deviceId, false)) idx = i }
        if (idx >= 0) {
            val old = devices[idx]
            // The entry is replaced by a fresh DeviceInfo rather than changed in place, so copies
            // already returned by getDevices keep the old status. An unknown id sends no event.
            val updated = DeviceInfo(old.id, old.address, old.label, old.status, old.player, old.brand)
            updated.status = status
            devices[idx] = updated
            notifyListeners(DeviceEvent(DeviceEvent.EventType.DEVICE_STATUS, updated.status, updated))
        }
    }

    /**
     * Matching connected devices first announce DISCONNECTED and are then removed. The DEVICE_LIST
     * event is sent even when no device matched.
     */
    fun removeDevice(deviceId: String) {
        val toRemove = ArrayList<DeviceInfo>()
        devices.forEach { if (it.id == deviceId) toRemove.add(it) }
        if (toRemove.size > 0) {
            for (d in toRemove) {
                if (d.status == DeviceStatus.CONNECTED) {
                    notifyListeners(DeviceEvent(DeviceEvent.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, d))
                }
            }
            devices.removeAll(toRemove)
        }
        // Listeners receive a snapshot copy, so later changes to devices do not alter the list
        // they were given.
        val list = ArrayList<DeviceInfo>(); list.addAll(devices)
        notifyListeners(DeviceEvent(DeviceEvent.EventType.DEVICE_LIST, null, list))
    }

    /**
     * deviceId is only used to find an existing entry. The stored id comes from the device object
     * itself, so the two can differ. Any type not handled in the when, null included, throws
     * NullPointerException.
     */
    fun handleDeviceUpdate(device: Any?, deviceId: String) {
        if (deviceId.isEmpty()) return
        var idx = -1
        devices.forEachIndexed { i, d -> if (d.id == deviceId) idx = i }
        val newDevice = when (device) {
            is ConnectedDevice -> {
                val cd = device.connectableDevice
                val id = cd.uuid ?: ""
                val addr = cd.ipAddress ?: ""
                val label = cd.friendlyName ?: ""
                DeviceInfo(id, addr, label, DeviceStatus.DISCONNECTED, device, device.brand)
            }
            is DeviceState -> {
                val info = device.info
                DeviceInfo(info.uniqueIdentifier ?: "", info.secondaryId, info.label, DeviceStatus.DISCONNECTED, device, Brand.AMAZON)
            }
            is MediaRouter.RouteInfo -> {
                val castDev = CastDevice.getFromBundle(device.extras)
                val castAddr = castDev?.inetAddress
                // Only IPv4 cast addresses are kept. Any other address, or a missing one, leaves
                // the stored address as "".
                var addrStr: String? = if (castAddr is Inet4Address) castAddr.hostAddress else null
                // Strip the IPv4-mapped IPv6 prefix in either case
                if (addrStr != null) addrStr = MimeTypes.removePrefix(MimeTypes.removePrefix(addrStr, "::ffff:"), "::FFFF:")
                DeviceInfo(device.id, addrStr ?: "", device.name ?: "", DeviceStatus.DISCONNECTED, device, Brand.CHROMECAST)
            }
            is AppleDevice -> DeviceInfo(device.id, device.address, device.label, DeviceStatus.DISCONNECTED, device, device.brand)
            else -> throw NullPointerException()
        }
        ServiceComponent.logConcat("handleDeviceUpdate ", newDevice.label, Logger2, "UniversalDeviceControl")
        // A new device is appended as DISCONNECTED. An existing entry is replaced in place,
        // keeping its position in the list.
        if (idx < 0) {
            devices.add(newDevice)
        } else {
            // A known device keeps its current connection status
            val oldStatus = devices[idx].status
            newDevice.status = oldStatus
            devices[idx] = newDevice
        }
        val list = ArrayList<DeviceInfo>(); list.addAll(devices)
        notifyListeners(DeviceEvent(DeviceEvent.EventType.DEVICE_LIST, null, list))
    }

    interface DeviceListener {
        fun onDeviceFound(device: AppleDevice)
        fun onDeviceLost(deviceId: String)
    }

    /**
     * Listeners run synchronously on the calling thread, in registration order. An exception from
     * one listener stops the remaining listeners from being called.
     */
    fun notifyListeners(event: DeviceEvent) {
        for (listener in eventListeners) listener.onEvent(event)
    }
}
