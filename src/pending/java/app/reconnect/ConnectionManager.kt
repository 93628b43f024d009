/*
 * Coordinates connecting, disconnecting and status tracking of cast and remote-control devices
 * from one process-wide singleton. connectDevice looks up the registry copy of the item and stops
 * sessions that belong to other devices. It then marks the item CONNECTING, starts a ConnectTimer
 * and hands the device to DeviceControl. updateStatus moves each item between states and passes
 * every change to the listeners, the session registry and the published flags. connectingId links
 * these steps: it holds the id of the device whose connect timer is running, and resolvePairing
 * uses it to match pairing callbacks to an item.
 */
package app.reconnect

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.core.os.bundleOf
import app.analytics.DeviceAnalytics
import app.autoconnect.AutoConnectManager
import app.brand.Brand
import app.cast.CastSessionRegistry
import app.chromecast.CastConnectFlags
import app.device.DeviceEvent
import app.device.DeviceEvent.DeviceStatus
import app.device.DeviceItem
import app.device.PairState
import app.devicecontrol.DeviceControl
import app.discovery.ConnectableDevice
import app.dlna.DlnaRegistry
import app.dlna.WebCastPolicy
import app.firetv.DeviceState
import app.flags.CastFeatureFlags
import app.flags.DisconnectGuard
import app.flags.FlagsPublisher
import app.hooks.DisconnectCallbacks
import app.input.ControlEvent
import app.input.DeviceEventListener
import app.input.DeviceProtocol
import app.input.UniversalDevice
import app.keymap.KeyMap
import app.network.NetworkMonitor
import app.storage.Logger2
import app.storage.PreferenceStore
import app.trace.ConnectionListener
import app.trace.DeviceTracker
import com.connectsdk.service.DeviceService
import java.util.concurrent.CopyOnWriteArrayList
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

@SuppressLint("StaticFieldLeak")
object ConnectionManager {

    /**
     * Filled once in init in the order listed. APPLE is skipped below API 28, so the list's size
     * depends on the Android version.
     */
    val supportedBrands = ArrayList<Brand>()

    init {
        for (i in listOf(Brand.LG_WEBOS, Brand.LG_BriveRen, Brand.AMAZON,
            Brand.ROKU, Brand.SAMSUNG_TIZEN, Brand.SAMSUNG_LEGACY,
            Brand.OTHER_TIZEN, Brand.SONY_LEGACY, Brand.GOOGLE_TV,
            Brand.VIZIO, Brand.HISENSE, Brand.APPLE, Brand.CHROMECAST, Brand.DLNA)) {
            if (i == Brand.APPLE && Build.VERSION.SDK_INT < 28) continue
            supportedBrands.add(i)
        }
    }

    /**
     * appContext, spUtils and handler are lateinit. They must be assigned before connectDevice,
     * updateWifiState or any posted callback runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    lateinit var spUtils: PreferenceStore
    /**
     * Id of the device whose connect attempt is in flight. It is set when a connect starts or a
     * status turns CONNECTING. cancelConnectTimer clears it, and updateStatus calls that when the
     * same device reaches any other status. connectDevice refuses a second connect on this id.
     */
    var connectingId: String? = null

    val handlerThread = HandlerThread("connection_manager")
    lateinit var handler: Handler
    val uiHandler = Handler(Looper.getMainLooper())

    var connectTimer: ConnectTimer? = null
    var searchTimer: SearchTimer? = null
    /**
     * CopyOnWriteArrayList lets dispatchEvent iterate while other threads add or remove listeners.
     * The cost is a full copy on each change.
     */
    val listeners = CopyOnWriteArrayList<ConnectionListener>()
    var wifiEnabled = false

    /**
     * Events are posted to handler instead of being handled on the caller's thread, so
     * onVolumeCapability runs there under the object lock.
     */
    val statusListener = object : DeviceEventListener {
        override fun onEvent(event: ControlEvent) {
            handler.post { onVolumeCapability(event) }
        }
    }

    /**
     * wifiEnabled is refreshed before the notification, so listeners receive the value just
     * computed.
     */
    val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handler.post {
                updateWifiState()
                notifyWifiState()
            }
        }
    }

    /**
     * Cancels only the UI search timer. SEARCH_FINISH is dispatched only when a timer was active,
     * so repeated calls notify once.
     */
    fun stopSearch() {
        if (searchTimer != null) {
            searchTimer?.cancel()
            searchTimer = null
            Logger2.log("Connect|ALL|search", "stopSearch (UI only, UDC discovery keeps running)")
            dispatchEvent(DeviceEvent.Type.SEARCH_FINISH, null, null)
        }
    }

    @Synchronized
    fun connectDevice(item: DeviceItem) {
        val brand = item.universalDevice.brand
        // The registry copy is preferred because it carries the current status. The passed item is
        // used only when the id is not registered.
        val item2 = getDevice(item.deviceId) ?: item

        if (item2.status == DeviceStatus.CONNECTED) {
            Logger2.log("Connect|" + (brand?.name ?: "ALL") + "|connect", "skip already connected " + item.deviceId)
            return
        }

        // do not stack another connect on a device that is already negotiating
        if (item2.status == DeviceStatus.CONNECTING || item2.status == DeviceStatus.PAIRING || connectingId == item.deviceId) {
            Logger2.log(
                "Connect|" + (brand?.name ?: "ALL") + "|connect",
                "skip in progress " + item.deviceId + " status=" + item2.status
            )
            return
        }
        DeviceTracker.track("connect", "click " + DeviceTracker.label(item), brand)
        DeviceAnalytics.reportDeviceConnect(item, AutoConnectManager.pendingConnect)

        // switching the target tears down every other active session
        for (s2 in CastSessionRegistry.sessions.values) {
            // Sessions with no endpoint or no primary item are skipped. A session whose primary is
            // this device, or has a null id, is kept.
            val e = s2.endpoint() ?: continue
            val p = e.primaryItem() ?: continue
            if (p.deviceId != null && p.deviceId != item.deviceId) {
                s2.stop()
                s2.clear()
            }
        }
        // An existing session for the target is reattached, with the list from getDevicesByStatus
        // called with no status arguments.
        if (CastSessionRegistry.hasSession(item)) {
            CastSessionRegistry.sessionFor(item).attach(item, getDevicesByStatus())
        }
        // Removes the ids that disconnectDevice put into DisconnectGuard.ids for this device and
        // its secondary, before the new connect starts.
        clearDisconnectGuard(item)

        val living = DlnaRegistry.connectedDeviceOf(item)
        DeviceTracker.track("connect", "resolved target " + DeviceTracker.describeDevice(living), brand)

        // The order matters. cancelConnectTimer clears connectingId, then updateStatus to
        // CONNECTING sets it again, so the old timer is stopped and the new one is tied to this
        // id.
        cancelConnectTimer()
        updateStatus(item.deviceId, DeviceStatus.CONNECTING)
        connectingId = item.deviceId
        connectTimer?.cancel()
        connectTimer = ConnectTimer(item.deviceId)
        connectTimer!!.start()

        val isOnly = true
        DeviceTracker.track("connect", "udc isOnly=$isOnly", brand)
        DeviceControl.connectDevice(living, isOnly)
        // Written after the connect is handed to DeviceControl, so it is stored whether or not the
        // connection later succeeds.
        val ip: String = WebCastPolicy.macAddress(item)
        spUtils.putString("SP_LAST_CONNECT_MAC_ADDRESS", ip)
        Logger2.log("last_connect_mac", ip)
    }

    @JvmStatic
    fun cancelConnectTimer() {
        connectTimer?.cancel()
        connectTimer = null
        connectingId = null
    }

    /** Lifts the disconnect guard from the device and from the secondary of its session. */
    @JvmStatic
    fun clearDisconnectGuard(item: DeviceItem) {
        val id = item.deviceId
        val ids = DisconnectGuard.ids
        val brand = item.universalDevice.brand
        if (ids.contains(id)) {
            ids.remove(id)
            Logger2.log("Connect|" + (brand?.name ?: "ALL") + "|connect", "clear disconnect guard primary=$id")
        }
        // If the session's secondary id is in the guard, it is removed too. A missing endpoint or
        // secondary leaves the guard unchanged.
        CastSessionRegistry.sessionFor(item).endpoint()?.secondaryItem()?.deviceId
            ?.takeIf { ids.contains(it) }
            ?.let {
                ids.remove(it)
                Logger2.log("Connect|" + (brand?.name ?: "ALL") + "|connect", "clear disconnect guard secondary=$it")
            }
    }

    @JvmStatic
    fun castConnect(item: DeviceItem, flagChromecast: Boolean) {
        val brand = item.universalDevice.brand
        DeviceTracker.track("cast_connect", DeviceTracker.describeItem(item), brand)
        if (flagChromecast && brand == Brand.CHROMECAST) {
            CastConnectFlags.userRequested = true
        }
        val living = DlnaRegistry.connectedDeviceOf(item)
        DeviceControl.connectDevice(living, false)
    }

    @JvmStatic
    fun castDisconnect(deviceItem: DeviceItem) {
        val universalDevice = deviceItem.universalDevice
        DeviceTracker.track("cast_disconnect", DeviceTracker.describeItem(deviceItem), universalDevice.brand)
        DeviceControl.disconnectDevice(universalDevice)
    }

    fun disconnectDevice(deviceItem: DeviceItem) {
        val universalDevice = deviceItem.universalDevice
        DeviceTracker.track("disconnect", DeviceTracker.describeItem(deviceItem), universalDevice.brand)
        // a disconnect covers the primary and the secondary of the session
        val secondary = CastSessionRegistry.sessionFor(deviceItem).endpoint()?.secondaryItem()
        // A missing secondary becomes an empty string, and isBlank filters it out along with a
        // blank primary id, so only non-blank ids enter the guard.
        DisconnectGuard.ids.addAll(
            arrayOf(deviceItem.deviceId, secondary?.deviceId ?: "").filterNot { it.isBlank() }
        )
        DisconnectCallbacks.onGuardUpdated()
        DisconnectCallbacks.onDisconnecting()
        // Stops every session that is active or has a secondary, not only the session of this
        // device.
        for (s2 in CastSessionRegistry.sessions.values) {
            if (s2.isActive() || s2.endpoint()?.secondaryItem() != null) {
                s2.stop()
                s2.clear()
            }
        }
        // Statuses move to DISCONNECTED before DeviceControl is called, so listeners are notified
        // before the disconnect request is made.
        updateStatus(deviceItem.deviceId, DeviceStatus.DISCONNECTED)
        secondary?.deviceId?.let { updateStatus(it, DeviceStatus.DISCONNECTED) }
        DeviceControl.disconnectDevice(universalDevice)
    }

    @JvmStatic
    fun sendKeyEvent(item: DeviceItem, buttonKey: String) {
        val brand = item.universalDevice.brand
        val keyCode = KeyMap.codeFor(buttonKey)?.takeIf { KeyMap.supports(it, brand) }
        keyCode?.let { DeviceControl.dispatchAction(item.universalDevice, DeviceProtocol.CommandType.KEY_EVENT, it) }
    }

    @Synchronized
    fun getDevice(deviceId: String): DeviceItem? = DlnaRegistry.findById(deviceId)

    /** Maps a pairing callback of any supported source to the device being paired and its pair state. */
    @JvmStatic
    fun resolvePairing(event: Any?): Pair<DeviceItem, PairState>? {
        if (event is DeviceProtocol.PairingRequest) {
            val device = event.device
            // connectingId is read once before locking, so the id fallback below uses a single
            // value.
            val id = connectingId
            // The lookups run in order under the registry lock: by device, by connectable device,
            // by connectingId, then the item currently connecting. The first non-null result wins.
            val item = synchronized(DlnaRegistry) {
                DlnaRegistry.findByDevice(device)
                    ?: (device as? ConnectableDevice)?.let { DlnaRegistry.findByConnected(it) }
                    ?: id?.let { DlnaRegistry.findById(it) }
                    ?: DlnaRegistry.connectingDevice()
            }
            if (item != null) {
                // The mapping depends on the declaration order of the mode enum, so reordering
                // that enum changes the pair state produced.
                val state = when (event.mode.ordinal) {
                    0 -> PairState.PIN_CODE
                    1 -> PairState.FIRST_SCREEN
                    2 -> PairState.MIXED
                    else -> PairState.NONE
                }
                return Pair(item, state)
            }
        } else if (event is DeviceProtocol.PairingPrompt) {
            // Only the PIN_CODE prompt resolves to an item; any other prompt falls through to
            // null.
            if (event == DeviceProtocol.PairingPrompt.PIN_CODE) {
                val item = DlnaRegistry.connectingDevice()
                if (item != null) {
                    return Pair(item, PairState.PIN_CODE)
                }
            }
        } else if (event is UniversalDevice) {
            val item = DlnaRegistry.findByDevice(event) ?: DlnaRegistry.connectingDevice()
            if (item != null) {
                return Pair(item, PairState.PIN_CODE)
            }
        } else if (event is DeviceService.PairingType) {
            val item = DlnaRegistry.connectingDevice()
            if (item != null) {
                // This mapping is also tied to enum order. Ordinal 1 gives FIRST_SCREEN, ordinals
                // 2 and 3 give PIN_CODE, and any other ordinal gives NONE.
                val state = when (event.ordinal) {
                    1 -> PairState.FIRST_SCREEN
                    2, 3 -> PairState.PIN_CODE
                    else -> PairState.NONE
                }
                return Pair(item, state)
            }
        }
        // An unrecognised event type, or no matching item, yields null.
        return null
    }

    @Synchronized
    fun onVolumeCapability(state: Any?) {
        // Anything that is not a DeviceState, or that has no registered item, is ignored.
        val capability = state as? DeviceState ?: return
        val item = DlnaRegistry.findByState(capability) ?: return
        val brand = item.universalDevice.brand
        Logger2.log(
            "Connect|" + (brand?.name ?: "ALL") + "|remote",
            "VOLUME_CAPABILITY isVolumeControlsSupported=" + capability.isVolumeControlsSupported + " " + item.deviceId
        )
        FlagsPublisher.publish()
        val cur = CastFeatureFlags.connectedDevice.value
        val device = WebCastPolicy.resolveItem(item)
        // The connected-device flag is refreshed only when it already holds this device and the
        // status is CONNECTED. A capability event from another device therefore cannot replace the
        // current one.
        if (CastFeatureFlags.connectStatus.value == DeviceStatus.CONNECTED
            && cur?.deviceId == device.deviceId
        ) {
            CastFeatureFlags.setConnectedDevice(device)
        }
    }

    /**
     * Every status change made by this object goes through here. It is then announced to the
     * listeners, the session registry, the flags and the device list, in that order.
     */
    @Synchronized
    fun updateStatus(deviceId: String, status: DeviceStatus) {
        // The index is looked up and read under the lock so the list cannot change between indexOf
        // and this read.
        val item = synchronized(DlnaRegistry) {
            DlnaRegistry.indexOf(deviceId)?.let { DlnaRegistry.items.getOrNull(it) }
        }
        // An unknown id is logged and dropped before connectingId is touched, so no listener hears
        // of it.
        if (item == null) {
            Logger2.logError("Connect|ALL|status_local", "device not found id=$deviceId status=$status")
            return
        }
        // any status other than CONNECTING ends the pairing watchdog of this device
        if (status == DeviceStatus.CONNECTING) {
            connectingId = deviceId
        } else if (connectingId == deviceId) {
            cancelConnectTimer()
        }
        // An unchanged status normally returns with no events. The exception is a repeated PAIRING
        // whose connectionState is not UNKNOWN. For example, PAIRING to PAIRING with PIN_CODE set
        // goes on to notify, while the same change with UNKNOWN returns here.
        if (item.status == status) {
            if (status != DeviceStatus.PAIRING || item.connectionState == PairState.UNKNOWN) {
                return
            }
        } else {
            val brand = item.universalDevice.brand
            Logger2.log("Connect|" + (brand?.name ?: "ALL") + "|status_local", "$deviceId ${item.status} -> $status")
            item.status = status
            // keep the universal device's status in sync with the item
            item.universalDevice.status = WebCastPolicy.toCastStatus(status)
        }
        // DISCONNECTED resets the pair state, so the next PAIRING picks its pair state again.
        if (status == DeviceStatus.DISCONNECTED) {
            item.connectionState = PairState.UNKNOWN
        } else if (status == DeviceStatus.PAIRING && item.connectionState == PairState.UNKNOWN) {
            // the brands at ordinals 1 and 13 pair on the TV screen, the others by PIN
            val ordinal = item.universalDevice.brand.ordinal
            item.connectionState = if (ordinal != 1 && ordinal != 13) {
                PairState.PIN_CODE
            } else {
                PairState.FIRST_SCREEN
            }
        }
        dispatchEvent(DeviceEvent.Type.DEVICE_STATUS, status, WebCastPolicy.resolveItem(item))
        CastSessionRegistry.setStatus(WebCastPolicy.resolveItem(item), status)
        FlagsPublisher.publish()
        notifyDeviceList()
    }

    @Synchronized
    fun getDevicesByStatus(vararg status: DeviceStatus?): ArrayList<DeviceItem> = DlnaRegistry.getDevicesByStatus(*status)

    /**
     * Sends the unfiltered registry list, and updateStatus calls it after every change it applies.
     */
    fun notifyDeviceList() {
        dispatchEvent(DeviceEvent.Type.DEVICE_LIST, null, DlnaRegistry.getDevicesByStatus())
    }

    /**
     * Each listener receives its own DeviceEvent, and the last argument is null for every event
     * sent from here.
     */
    private fun dispatchEvent(type: DeviceEvent.Type, arg: Any?, data: Any?) {
        for (listener in listeners) {
            listener.onEvent(DeviceEvent(type, arg, data, null))
        }
    }

    @JvmStatic
    fun updateWifiState() {
        val wifimanager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Counts as enabled when Wi-Fi is on or NetworkMonitor reports a connected network.
        wifiEnabled = wifimanager.isWifiEnabled || NetworkMonitor.isNetworkConnected()
    }

    private fun notifyWifiState() {
        // stopSearch is posted to the main looper because it cancels the UI search timer. The WIFI
        // event itself is sent on the current thread.
        if (!wifiEnabled) uiHandler.post { stopSearch() }
        dispatchEvent(DeviceEvent.Type.WIFI, null, wifiEnabled)
    }

    /**
     * Interval and total are both 30 s and onTick is empty, so each start produces one report in
     * onFinish.
     */
    val searchStatsTimer: CountDownTimer = object : CountDownTimer(30 * 1000L, 30 * 1000L) {
        override fun onTick(millUntilFinished: Long) {}
        override fun onFinish() {
            // The item count is read under the registry lock.
            val cnt = synchronized(DlnaRegistry) {
                DlnaRegistry.items.size
            }
            if (cnt > 0) {
                // cnt is positive here, so the first bucket covers only 1 and 2. For example, 4
                // devices fall in 3..5 and log "3=<x<=5", and 11 devices log "x>10".
                val source = if (cnt in 0..2) {
                    "x<3"
                } else if (cnt in 3..5) {
                    "3=<x<=5"
                } else if (cnt in 6..10) {
                    "6=<x<=10"
                } else {
                    "x>10"
                }
                val bd: Bundle = bundleOf("source" to source)
                AnalyticsManager.logEvent("search_device", bd)
                TestEventLogger.log(bd, "search_device")
                Logger2.log("statstics", "search_device:$bd")
            } else {
                AnalyticsManager.logEvent("no_device", null)
                TestEventLogger.log(null, "no_device")
                Logger2.log("statstics", "no_device:null")
            }
        }
    }
}
