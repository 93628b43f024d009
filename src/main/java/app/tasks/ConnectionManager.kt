/*
 * Coordinates device connections through one shared object: it keeps the Wi-Fi flag, the id of the
 * device being connected and its timeout timer, and sends every change to registered
 * ConnectionCallback listeners as ConnectionEvent objects. A connect request goes through connect.
 * That method stops other sessions, marks the target CONNECTING through updateDeviceStatus, starts
 * a ConnectTimeoutTimer and hands the resolved device to UniversalDeviceManager. onConnectTimeout
 * or a later status update then ends the pending state. Each status change edits the
 * DeviceRegistry record, broadcasts copyRecord results, updates the session registry and re-sends
 * the device list. appContext, handler and spUtils are lateinit and must be assigned before the
 * methods that read them run.
 */
package app.tasks

import dramerex.AnalyticsEventLogger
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
import app.attribution.DeviceEventLogger
import app.autoconnect.AutoConnectManager
import app.cast.devices.ConnectedDeviceHolder
import app.cast.devices.DeviceSelector
import app.cast.devices.PendingIds
import app.channel.apps.DeviceEventTask
import app.cast3.UniversalDeviceManager
import app.connect.cast.CastController
import app.connect.device.DeviceBrand
import app.connection.observer.ConnectionCallback
import app.connection.observer.ConnectionLogger
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.device.registry.DeviceSessionRegistry
import app.devices.DeviceRegistry
import app.devices.copyRecord
import app.devices.macAddressOf
import app.devices.toLinkState
import app.network.NetworkDetector
import app.remote2.DeviceState
import app.ui4.Logger2
import app.ui4.PrefsStore
import device.cache.DeviceCaches
import device.model.ConnectionEvent
import device.model.DeviceFlag
import device.model.DeviceItem
import com.connectsdk.service.DeviceService
import androidx.core.os.bundleOf
import remote.common.tester.TesterLogger
import remote.keys.KeyCodes
import remote.market.analytics.AnalyticsManager
import java.util.concurrent.CopyOnWriteArrayList

object ConnectionManager
{
    // Must be set before updateWifiState runs, since the Wi-Fi system service is fetched through
    // it.
    lateinit var appContext: Context // app context for wifi state
    val connectionThread = util.HubThread("connection_manager")
    // Must be assigned before deviceListener or wifiReceiver fire, because both post their work to
    // it so events are handled on one queue.
    lateinit var handler: Handler
    val uiHandler: Handler = Handler(Looper.getMainLooper()) // main thread
    val listeners = CopyOnWriteArrayList<ConnectionCallback>() // thread-safe listeners
    var searchTimer: RetryTimer? = null  // discovery timer
    var connectTimer: ConnectTimeoutTimer? = null // connect timer
    var wifiEnabled = false // wifi state
    // Set when a record enters CONNECTING and cleared by resetConnectTimer; while it equals an id,
    // connect refuses another request for that id and only that id's timeout is honoured.
    var pendingDeviceId: String? = null // device being connected
    // Must be set before connect, which writes the macAddressOf value of each target under
    // SP_LAST_CONNECT_MAC_ADDRESS.
    lateinit var spUtils: PrefsStore
    // The brands in fixed order; below Android P (API 28) APPLE is filtered out, so the list holds
    // 13 entries there and 14 otherwise.
    val supportedBrands:List<DeviceBrand> = run {
        val all = java.util.Arrays.asList(
            *arrayOf(
               DeviceBrand.LG_WEBOS,
                DeviceBrand.LG_BriveRen,
               DeviceBrand.AMAZON,
               DeviceBrand.ROKU,
                DeviceBrand.SAMSUNG_TIZEN,
                DeviceBrand.SAMSUNG_LEGACY,
                DeviceBrand.OTHER_TIZEN,
                DeviceBrand.SONY_LEGACY,
                DeviceBrand.GOOGLE_TV,
               DeviceBrand.VIZIO,
                DeviceBrand.HISENSE,
               DeviceBrand.APPLE,
               DeviceBrand.CHROMECAST,
               DeviceBrand.DLNA
            )
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            all.filter { it != DeviceBrand.APPLE }
        } else {
            all
        }
    }
    // Called before a new timer is armed and whenever the pending device reaches any state other
    // than CONNECTING.
    fun resetConnectTimer(){
        connectTimer?.cancel()
        connectTimer = null
        pendingDeviceId = null
    }
    val deviceListener: DeviceCallback = object : DeviceCallback {
        override fun onDeviceEvent(command: DeviceCommand) {
            // Each hub event is applied to the records on the manager's thread, in order.
            handler.post(DeviceEventTask(command, 1))
        }
    }
    // Wi-Fi broadcasts only schedule a refresh of wifiEnabled on the manager's thread; this
    // receiver itself does not notify listeners.
    val wifiReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent){
            handler.post { updateWifiState() }
        }
    }

    // One-shot 30-second timer: onTick does nothing, and onFinish reports how many records
    // DeviceRegistry holds at the moment it fires.
    val searchStatsTimer: CountDownTimer = object : CountDownTimer(
        30_000L,
        30_000L)
    {
        override fun onTick(millisUntilFinished: Long) { }

        override fun onFinish() {
            // The size is read under the DeviceRegistry monitor, the same lock other registry
            // reads here take.
            val count = synchronized(DeviceRegistry){ DeviceRegistry.devices.size }
            if (count > 0) {
                    // Buckets the count, which is at least 1 in this branch: 2 gives x<3, 5 gives
                    // 3=<x<=5, 7 gives 6=<x<=10 and 11 gives x>10.
                    val source: String = if (count in 0..2) "x<3"
                else if (count in 3..5) "3=<x<=5"
                else if (count in 6..10) "6=<x<=10" else "x>10"
                // The same bundle goes to the analytics manager, the tester log and the debug log
                // under the tag statstics.
                val params: Bundle = bundleOf(Pair("source", source))
                AnalyticsManager.logEvent("search_device", params)
                TesterLogger.logEvent(params,"search_device")
                AnalyticsEventLogger.logBundle("search_device:",params,Logger2,"statstics")
            } else {
                // With no records, a no_device event without parameters goes to the same three
                // sinks.
                AnalyticsManager.logEvent("no_device", null)
                TesterLogger.logEvent(null,"no_device")
                Logger2.logDebug("statstics", "no_device:null")
            }
        }
    }
    // WiFi receiver callback
    fun onWifiStateChanged(manager: ConnectionManager) {
        // When Wi-Fi is off, all records are marked disconnected on the main thread under the
        // registry lock and the list is re-sent; the WIFI event below is dispatched at once, so
        // listeners may get it before that list.
        if (!wifiEnabled) {
            uiHandler.post {
                synchronized(DeviceRegistry) {
                    DeviceRegistry.markAllDisconnected()
                    notifyDeviceList()
                }
            }
        }
        dispatchEvent(ConnectionEvent.EventType.WIFI, null, wifiEnabled)
    }
    // remove the item's primary and secondary ids from the disconnect guard set
    fun clearDisconnectGuards(item: DeviceItem) {
        // connect calls this before resolving the device; when there is no session or no secondary
        // device, only the primary id is checked.
        val pendingIds = PendingIds.pendingIds
        val primaryId = item.id
        if (pendingIds.contains(primaryId)) {
            pendingIds.remove(primaryId)
            Logger2.logDebug("Connect|${item.universalDevice.brand?.name ?: "ALL"}|connect", "clear disconnect guard primary=$primaryId")
        }
        val secondaryId = DeviceSessionRegistry.handlerFor(item).getSession()?.secondaryDevice?.id
        if (secondaryId != null && pendingIds.contains(secondaryId)) {
            pendingIds.remove(secondaryId)
            Logger2.logDebug("Connect|${item.universalDevice.brand?.name ?: "ALL"}|connect", "clear disconnect guard secondary=$secondaryId")
        }
    }
    // log a cast connect and connect the resolved device
    fun reportConnected(item: DeviceItem, isOnly: Boolean) {
            // Only a Chromecast reported with isOnly set turns on CastController.sessionReady; the
            // device is then connected with isOnly false, while connect passes true.
            val brand = item.universalDevice.brand
            ConnectionLogger.logMessage("cast_connect",ConnectionLogger.describeItem(item), brand)
            if (isOnly && brand == DeviceBrand.CHROMECAST) {
                CastController.sessionReady = true
            }
            val device = DeviceRegistry.resolveDevice(item)
            UniversalDeviceManager.connectDevice(device, false)
    }
    // log a cast disconnect and disconnect the device
    fun trackDisconnect(deviceItem: DeviceItem) {
        // Unlike disconnect, this leaves PendingIds, sessions and record status untouched and only
        // logs and asks UniversalDeviceManager to disconnect.
        val device = deviceItem.universalDevice
        ConnectionLogger.logMessage("cast_disconnect", ConnectionLogger.describeItem(deviceItem), device.brand)
        UniversalDeviceManager.disconnectDevice(device)

    }
    // Called with no state filter, so the payload is whatever listByStatus returns for an empty
    // argument list.
    fun notifyDeviceList() {
        dispatchEvent(ConnectionEvent.EventType.DEVICE_LIST, null, DeviceRegistry.listByStatus())
    }
    // WiFi broadcast handler
    fun updateWifiState() {
        val wifiManager =
            appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Wi-Fi counts as enabled when the radio is on; when it is off,
        // NetworkDetector.isWifiConnected decides. Only the flag changes here, and listeners learn
        // of it through onWifiStateChanged.
        wifiEnabled = if (!wifiManager.isWifiEnabled) {
            NetworkDetector.isWifiConnected()
        } else {
            true
        }
    }
    // dispatch typed event to all listeners
    fun dispatchEvent(type: ConnectionEvent.EventType, state: Enum<*>?, payload: Any?) {
        // A new ConnectionEvent is built for each listener, and iterating the copy-on-write list
        // lets callbacks add or remove listeners during dispatch without error.
        for (callback in listeners) {
            callback.onEvent(ConnectionEvent(type, state, payload))
        }
    }
    // Maps a pairing-related hub result to the record it concerns and the pairing flag to show;
    // returns null when the result type is not handled or no record is found.
    fun resolveDeviceResult(result: Any?): Pair<DeviceItem, DeviceFlag>? {
        when (result) {
            is DeviceEvent.PairingInfo -> {
                val device = result.device
                val pendingId = pendingDeviceId
                val candidate: DeviceItem? = synchronized(DeviceRegistry) {
                        // Lookups fall back in order: exact record, then address match, then the
                        // pending id, then any record findPending returns.
                        DeviceRegistry.findRecord(device)
                            ?: DeviceRegistry.findByAddress(device as BrandDevice)
                            ?: (if (pendingId != null) {
                                DeviceRegistry.findByDeviceId(pendingId)
                            } else null)
                            ?: DeviceRegistry.findPending()
                }
                if (candidate != null) {
                    // Each PairingMode maps to the DeviceFlag of the same name.
                    val capability: DeviceFlag = when (result.pairingMode) {
                        DeviceEvent.PairingMode.PIN_CODE -> DeviceFlag.PIN_CODE
                        DeviceEvent.PairingMode.FIRST_SCREEN -> DeviceFlag.FIRST_SCREEN
                        DeviceEvent.PairingMode.MIXED -> DeviceFlag.MIXED
                        DeviceEvent.PairingMode.NONE -> DeviceFlag.NONE
                    }
                    return Pair(candidate, capability)
                }
            }

            // A bare PIN_CODE capability key names no device, so it applies to whatever record
            // findPending returns.
            DeviceEvent.CapabilityKey.PIN_CODE -> {
                val pending = DeviceRegistry.findPending()
                if (pending != null) {
                    return Pair(pending, DeviceFlag.PIN_CODE)
                }
            }

            is HubDevice -> {
                // A HubDevice result always yields PIN_CODE, for its own record or else the
                // pending one.
                val targetDevice = DeviceRegistry.findRecord(result) ?: DeviceRegistry.findPending()
                if (targetDevice != null) {
                    return Pair(targetDevice,DeviceFlag.PIN_CODE)
                }
            }
            is DeviceService.PairingType -> {
               val targetDevice = DeviceRegistry.findPending()
                if (targetDevice != null) {
                    // The flag is chosen by enum position: ordinal 1 gives FIRST_SCREEN, 2 or 3
                    // give PIN_CODE, and any other gives NONE.
                    val capability: DeviceFlag = when (result.ordinal) {
                        1 -> DeviceFlag.FIRST_SCREEN

                        2, 3 -> DeviceFlag.PIN_CODE

                        else -> DeviceFlag.NONE
                    }
                    return Pair(targetDevice, capability)
                }
            }
        }
        return null
    }
    fun sendRemoteKey(item: DeviceItem, buttonKey: String){
        val access = item.universalDevice
        val brand = access.brand
        // An unknown key name, or a key the device's brand does not support, ends the call with
        // nothing sent.
        val keyCode = KeyCodes.findKeyCode(buttonKey)?.takeIf { KeyCodes.isKeySupported(it, brand) } ?: return
       val keyAction = DeviceEvent.CommandType.KEY_EVENT
      UniversalDeviceManager.sendRemoteAction(access, keyAction, keyCode)
    }
    // The connect timer ran out: a device still pending is marked DISCONNECTED, which also clears
    // the timer and pendingDeviceId.
    @Synchronized
    fun onConnectTimeout(deviceId: String) {
        // A timeout for an id that is no longer pending is ignored, for example after the device
        // reached CONNECTED or a newer connect replaced it.
        if (pendingDeviceId != deviceId) return
        Logger2.logWarning("Connect|ALL|connect", "connect timeout $deviceId")
        updateDeviceStatus(deviceId, ConnectionEvent.ConnectionState.DISCONNECTED)
    }
    // Ends only the UI search: the timer is cancelled and SEARCH_FINISH is sent once; a call with
    // no timer does nothing.
    fun stopSearch() {
        val timer = searchTimer
        if (timer != null) {
            timer.cancel()
            searchTimer = null
            Logger2.logDebug("Connect|ALL|search", "stopSearch (UI only, UDC discovery keeps running)")
            dispatchEvent(ConnectionEvent.EventType.SEARCH_FINISH, null,null)
        }
    }
    // find device by id (thread-safe)
    @Synchronized
    fun findDevice(deviceId: String): DeviceItem? {
        // Locks ConnectionManager only; DeviceRegistry's own monitor is not taken here.
        return DeviceRegistry.findByDeviceId(deviceId)
    }
    // Update device status (thread-safe)
    @Synchronized
    fun updateDeviceStatus(deviceId: String,newState: ConnectionEvent.ConnectionState) {
        // The index is looked up again under the DeviceRegistry lock before the record is read;
        // a null item ends the update silently.
        val index = DeviceRegistry.indexOfDeviceId(deviceId)
        if (index != null) {
            val item =  synchronized(DeviceRegistry) {
                DeviceRegistry.indexOfDeviceId(deviceId)?.let { DeviceRegistry.devices.getOrNull(it) }
            }?: return
            // CONNECTING makes this the pending device; any other state for the pending device
            // cancels its timeout, so a later timer firing is dropped by onConnectTimeout.
            if (newState == ConnectionEvent.ConnectionState.CONNECTING){
                pendingDeviceId = deviceId
            }else if (pendingDeviceId == deviceId) {
                resetConnectTimer()
            }
            val oldState = item.status
            // Runs on a real state change, or on a repeated PAIRING whose flag is already set; in
            // that case the record is re-broadcast without its status or flag changing.
            if (oldState != newState || (newState == ConnectionEvent.ConnectionState.PAIRING && item.signal != DeviceFlag.UNKNOWN)) {
                if (oldState != newState){
                    val bran = item.universalDevice.brand
                Logger2.logDebug("Connect|${bran?.name ?: "ALL"}|status_local", "$deviceId $oldState -> $newState")
                    item.status = newState
                    item.universalDevice.status = newState.toLinkState()
                    }
                // DISCONNECTED resets the pairing flag; entering PAIRING with no flag picks
                // FIRST_SCREEN for brand ordinals 1 and 13 and PIN_CODE for every other brand.
                if (newState == ConnectionEvent.ConnectionState.DISCONNECTED) {
                    item.signal  = DeviceFlag.UNKNOWN
                }
                else if (newState == ConnectionEvent.ConnectionState.PAIRING && item.signal == DeviceFlag.UNKNOWN) {
                    val brandOrdinal = item.universalDevice.brand.ordinal
                    item.signal  = if (brandOrdinal != 1 && brandOrdinal != 13)
                        DeviceFlag.PIN_CODE else DeviceFlag.FIRST_SCREEN
                }
                // Listeners and the session registry each get a separate copyRecord result rather
                // than the live record; the selector and list refresh follow.
                dispatchEvent(ConnectionEvent.EventType.DEVICE_STATUS, newState, copyRecord(item))
                DeviceSessionRegistry.setStatus(copyRecord(item),newState)
                DeviceSelector.selectAndConnect()
                notifyDeviceList()
            }
        } else {
            Logger2.logWarning("Connect|ALL|status_local", "device not found id=$deviceId status=$newState")
        }
    }
    @Synchronized
    fun connect(target: DeviceItem){
        val brand = target.universalDevice.brand
        // Status is read from the registry record when one exists, else from the item passed in.
        val resolved = findDevice(target.id) ?: target
        val currentState = resolved.status
        if (currentState == ConnectionEvent.ConnectionState.CONNECTED){
           Logger2.logDebug("Connect|${brand?.name ?: "ALL"}|connect", "skip already connected ${target.id}")
            return
        }
        // Skips a device that is connecting, pairing or already pending, so repeated taps do not
        // start a second timer or connect call.
        if (currentState == ConnectionEvent.ConnectionState.CONNECTING || currentState == ConnectionEvent.ConnectionState.PAIRING || pendingDeviceId == target.id) {
            Logger2.logDebug("Connect|${brand?.name ?: "ALL"}|connect", "skip in progress ${target.id} status=${resolved.status}")
            return
        }
        ConnectionLogger.logMessage("connect", "click " + ConnectionLogger.describeDeviceDetails(target), brand)
        DeviceEventLogger.reportDeviceConnect(target,AutoConnectManager.started)
        val newPrimaryId = target.id
        // Stops and clears each session whose primary device has a different non-null id; sessions
        // with no primary or a null id are left running.
        for (handler in DeviceSessionRegistry.handlers.values) {
            val session = handler.getSession()
            if (session != null) {
                val prim = session.primaryDevice
                if ( prim!= null){
                    val idd =prim.id
                    if ( idd!= null){
                      if (idd != newPrimaryId){
                            handler.stop()
                            handler.clear()
                      }
                    }
                }
            }
        }
        if (DeviceSessionRegistry.isSupported(target)) {
            DeviceSessionRegistry.handlerFor(target).forwardLegacy(target, getDevicesByStatus())
        }
        clearDisconnectGuards(target)
        val device = DeviceRegistry.resolveDevice(target)
        ConnectionLogger.logMessage("connect", "resolved target " + ConnectionLogger.describeDeviceInfo(device), brand)
        // Any older timer is cancelled and the pending id cleared before CONNECTING sets it for
        // this target; the new timer then carries the same id onConnectTimeout compares against.
        resetConnectTimer()
        updateDeviceStatus(target.id,ConnectionEvent.ConnectionState.CONNECTING)
        pendingDeviceId =  target.id
        connectTimer?.cancel()
        val timer = ConnectTimeoutTimer(target.id)
        timer.start()
        connectTimer = timer
        ConnectionLogger.logMessage("connect", "udc isOnly=${true}", brand)
        UniversalDeviceManager.connectDevice(device,true)
        // The value is stored as soon as the request is sent, before the outcome is known.
        val lastConnectedId = macAddressOf(target)
        spUtils.putString("SP_LAST_CONNECT_MAC_ADDRESS", lastConnectedId)
        Logger2.logDebug("last_connect_mac", lastConnectedId)
     }
    fun disconnect(deviceItem: DeviceItem) {
        val device = deviceItem.universalDevice
        ConnectionLogger.logMessage("disconnect", ConnectionLogger.describeItem(deviceItem), device.brand)
        val session = DeviceSessionRegistry.handlerFor(deviceItem).getSession()
        val secondary = session?.secondaryDevice
        val primaryId = deviceItem.id
        val secondaryId = secondary?.id ?: ""
        // The ids are added before the sessions are torn down; a missing secondary becomes an
        // empty string and is filtered out as blank.
        PendingIds.pendingIds.addAll(listOf(primaryId, secondaryId).filter { !it.isBlank() })
        DeviceCaches.secondaryCache.invoke()
        DeviceCaches.primaryCache.invoke()

        // Stops each handler that is active or holds a secondary device, not only the handler for
        // this item.
        for (handler in DeviceSessionRegistry.handlers.values) {
            if (handler.isActive() || handler.getSession()?.secondaryDevice != null) {
                handler.stop()
                handler.clear()
            }
        }
        // Both records go to DISCONNECTED through updateDeviceStatus, which also drops the connect
        // timer when either was pending.
        updateDeviceStatus(primaryId, ConnectionEvent.ConnectionState.DISCONNECTED)
        secondary?.id?.let { updateDeviceStatus(it, ConnectionEvent.ConnectionState.DISCONNECTED) }
        UniversalDeviceManager.disconnectDevice(device)
    }
    @Synchronized
    fun getDevicesByStatus(vararg states: ConnectionEvent.ConnectionState): ArrayList<DeviceItem> {
        // An empty vararg is passed on unchanged.
        return DeviceRegistry.listByStatus(*states)
    }
    @Synchronized
    fun onVolumeCapabilityChanged(eventdata: Any?) {
        // Events that are not a DeviceState, or that match no record, are ignored.
        val state = eventdata as? DeviceState ?: return
        val record = DeviceRegistry.findByQuery(state) ?: return
        val brand =  record.universalDevice .brand
        Logger2.logDebug( "Connect|${brand?.name ?: "ALL"}|remote", "VOLUME_CAPABILITY isVolumeControlsSupported=${state.connecting} ${record.id}")
        DeviceSelector.selectAndConnect()
        val oldRecord = ConnectedDeviceHolder.connectedDeviceFlow
        val record2 = copyRecord(record)
        // The remote page is saved only while the holder reports CONNECTED and its current device
        // has this record's id.
        if (ConnectedDeviceHolder.connectionState.value == ConnectionEvent.ConnectionState.CONNECTED) {
            val v = oldRecord.value as DeviceItem?
            if (v?.id == record2.id){
                ConnectedDeviceHolder.persistLastRemotePage(record2)
            }
      }
    }
}
