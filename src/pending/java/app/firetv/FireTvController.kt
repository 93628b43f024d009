/*
 * Acts as the brand driver for Amazon devices. It gathers devices from three discovery sources
 * into one shared list of DeviceState entries: SSDP announcements filtered to Amazon
 * manufacturers, Fling media-player discovery and remote install service discovery. User commands
 * go out through RemoteController. Discovery callbacks run under LOCK and pass through
 * upsertSsdpDevice, addOrUpdatePlayer or registerInstallService, which find an existing entry by
 * identifier, by an ip_label key or by IP, merge fields into it, and call mergeByIp so each IP
 * keeps one entry. ipToDeviceId caches which identifier owns an IP, and installServices caches
 * services by identifier and by IP, so a service is attached whether it is found before or after
 * its device. On creation the object runs invariant, which exercises the merge path and either
 * leaves the list and cache empty or throws.
 */
package app.firetv

import android.util.Log
import app.callbacks.MultiCaseFunction
import app.devicecontrol.DeviceControl
import app.devicecontrol.DeviceControl.ConnectionPoster
import app.functions.DispatchFunction
import app.functions.ListMapper
import app.functions.ResponseParser
import app.functions.SsdpDeviceHandler
import app.functions.ValueMapper
import app.remote2.PinVerifyTask
import app.remote2.PlayOrConnectRunnable
import app.remote2.RemoteController
import app.remote2.SendBackwardRunnable
import app.remote2.SendForwardRunnable
import app.tasks.RemoteKeySender
import dramerex.o000ooO_2
import dramerex.o00Oo000_2
import androidx.room.OooOOo0_2
import brand.Brand
import brand.BrandDriver
import collection.CollectionUtils3
import com.amazon.whisperlink.service.Device
import com.amazon.whisperlink.service.Route
import com.amazon.whisperplay.fling.media.controller.DiscoveryController
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.amazon.whisperplay.install.InstallDiscoveryController
import com.amazon.whisperplay.install.RemoteInstallService
import com.dalvevan.lg.remote.app.LGApplication
import com.common.base.ChannelInfo
import com.common.base.DeviceStatus
import com.common.base.ErrorType
import com.common.base.InputCommand
import com.common.base.RouteMessage
import dispatch.RemoveInfoRunnable
import handlers.MultiCaseCallback
import keyinput.KeyCommandRunnable
import logging.Logger2
import ssdp.ReceiverCallback
import ssdp.SsdpDeviceListener
import textinput.CharCommandRunnable
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object FireTvController: BrandDriver {

    /**
     * Guards the discovery callbacks and startSearch, so lookups, merges and list changes from
     * different discovery sources do not interleave.
     */
    private val LOCK = Object()
    /**
     * Replaced on every startSearch after the previous controller is stopped.
     */
    private var discoveryController: DiscoveryController? = null
    /**
     * When its IP is known, each install service is held twice: under its unique identifier and
     * under "ip:" plus the IP, so findInstallService can match by either.
     */
    private val installServices = ConcurrentHashMap<String, RemoteInstallService>()
    /**
     * Every known device entry; mergeByIp removes duplicates, and the copy-on-write list lets
     * callbacks iterate while another thread adds or removes.
     */
    internal val devices = CopyOnWriteArrayList<DeviceState>()
    /**
     * Maps an IP to the identifier of the entry that first claimed it; rememberIp never
     * overwrites, and only mergeByIp removes a mapping, when it pointed at an absorbed duplicate.
     */
    private val ipToDeviceId = ConcurrentHashMap<String, String>()
    var application: LGApplication? = null
    /**
     * Pending text input mixing Char values and prefixed backspace strings, consumed from the
     * front by drainCommandQueue.
     */
    private val commandQueue = ArrayList<Any>()
    /**
     * Length of the last text sent; the next SEND_TEXT queues this many backspaces to clear it
     * before typing the new text.
     */
    private var pendingBackspaces = 0
    /**
     * Set by drainCommandQueue and cleared only when it finds the queue empty; remoteAction starts
     * a drain only while it is false.
     */
    private var commandRunning = false
    private var textSending = false
    /**
     * When true, connect and disconnect report status straight to connectionPoster instead of
     * going through RemoteController.
     */
    var useCallbacks = false
    /**
     * Receives device, status and event updates; each post is skipped while it is null.
     */
    var connectionPoster: ConnectionPoster? = null

    // -----------------------------
    // Discovery listeners
    // -----------------------------

    val ssdpListener: SsdpDeviceListener = object : SsdpDeviceListener {
        // Only devices whose manufacturer contains "Amazon" in any case are kept; the rest, and
        // those with a null manufacturer, are logged and ignored.
        override fun onNewDevice(device: ReceiverCallback) {
            val manufacturer = device.manufacturer
            val udn = device.uuid
            val ip = device.ipAddress
            val friendlyName = device.friendlyName
            val locationXML = device.locationXml

            Logger2.log(
                "FireTvController",
                "ssdpSearchListener onNewDevice " + device
                    + ",\nmanufacturer " + manufacturer
                    + ",\n uuid = " + udn
                    + ",\n ipAddress = " + ip
                    + ", \nfriendlyName = " + friendlyName
                    + "\n locationXML = " + locationXML
            )

            if (manufacturer != null && manufacturer.contains("Amazon", ignoreCase = true)) {
                synchronized(LOCK) {
                    Logger2.log(
                        "FireTvController",
                        "ssdpSearchListener onNewDevice = " + device
                    )

                    // upsertSsdpDevice returns the entry that survives the IP merge, so the posted
                    // state may be an older entry rather than a new one.
                    val state = upsertSsdpDevice(device)
                    connectionPoster?.postDevice(state)
                }
            }
        }
    }


    val installListener: InstallDiscoveryController.IInstallDiscoveryListener =
        object : InstallDiscoveryController.IInstallDiscoveryListener {
        override fun discoveryFailure() {
            Logger2.log("FireTvController", "remote install service discoveryFailure")
        }

        // A lost service is only logged, so services registered here stay in installServices and
        // on the entries they were attached to.
        override fun installServiceDiscovered(service: RemoteInstallService?) {
            if (service == null) return

            synchronized(LOCK) {
                // The IP is used only for logging here; registerInstallService reads it again.
                val ip = getInstallServiceIp(service)

                Logger2.log(
                    "FireTvController",
                    "remote install service Discovered = " + service + " ip=" + ip
                )

                registerInstallService(service)
            }
        }

        override fun installServiceLost(service: RemoteInstallService?) {
            Logger2.log(
                "FireTvController",
                "remote install service lost = " + service
            )
        }
    }

    val playerListener: DiscoveryController.IDiscoveryListener = object : DiscoveryController.IDiscoveryListener {
        override fun playerDiscovered(player: RemoteMediaPlayer) {
            synchronized(LOCK) {

                val ip = getPlayerIp(player)
                val name = player.getName()

                Logger2.log(
                    "FireTvController",
                    "playerDiscovered device=" + player +
                        "\nip = " + ip +
                        "\nname = " + name +
                        "\ninstallServiceMap =   " + installServices
                )

                // This lookup result is only logged; addOrUpdatePlayer repeats the lookup and
                // attaches the service itself.
                val installServiceExist: RemoteInstallService? =
                    findInstallService(player.getUniqueIdentifier(), getPlayerIp(player))
                Logger2.log(
                    "FireTvController",
                    "exist Install Service= " + installServiceExist
                )

                val state = addOrUpdatePlayer(player)
                connectionPoster?.postDevice(state)
            }
        }

        // The entry stays listed but is marked checked, and its info is rebuilt with the player
        // cleared while identifier, label, IP and SSDP listener are kept.
        override fun playerLost(player: RemoteMediaPlayer) {
            synchronized(LOCK) {
                Logger2.log("FireTvController", "playerLost device=" + player)
                val existing = findDeviceForPlayer(player)
                if (existing != null) {
                    existing.checked = true
                    val info = existing.info
                    val device = info.listener
                    existing.info = DeviceInfo(info.uniqueIdentifier, info.label, info.secondaryId, null, device)

                    connectionPoster?.postDevice(existing)
                }
            }
        }

        override fun discoveryFailure() {
            Log.e("FireTvController", "Discovery Failure")
        }
    }

    // Routes status, error and custom events reported for a device IP to the connection poster.
    val messageListener: RemoteController.MessageListener = object : RemoteController.MessageListener {
        override fun onMessage(ip: String, message: RouteMessage) {
            // The IP cache lookup comes first, then a scan for any entry whose secondaryId equals
            // the IP; messages for unknown IPs are dropped.
            var state = findDeviceByIp(ip)
            if (state == null) {
                state = devices.firstOrNull { it.info.secondaryId.equals(ip) }
            }
            if (state != null) {
                val value = message.value
                val type = message.type
                if (type == RouteMessage.Type.DEVICE_STATUS) {
                    connectionPoster?.postStatus(state, value as DeviceStatus)
                } else if (type == RouteMessage.Type.ERROR) {
                    if (connectionPoster != null) {
                        val errorType = value as ErrorType
                        // Errors go through DeviceControl.handler instead of being posted
                        // directly, and only when a poster exists.
                        DeviceControl.handler.post(OooOOo0_2(4, errorType, state))
                    }
                } else {
                    val extra = message.extra
                    // Only two custom events are forwarded. Pairing requests carry the message
                    // extra as payload. Volume capability carries the state after volumeSupported
                    // is updated. Any other type or value is ignored.
                    if (type == RouteMessage.Type.DEVICE_CUSTOM_EVENT && value === InputCommand.InputSource.REQUIRE_PAIRING) {
                        connectionPoster?.postEvent(
                            InputCommand(InputCommand.CommandTarget.DEVICE_CUSTOM_EVENT, value, extra)
                        )
                    } else if (type == RouteMessage.Type.DEVICE_CUSTOM_EVENT && value === InputCommand.Capability.VOLUME_CAPABILITY) {
                        // A null or non-Boolean extra counts as no volume support.
                        state.volumeSupported = (extra as? Boolean) ?: false
                        connectionPoster?.postEvent(
                            InputCommand(InputCommand.CommandTarget.DEVICE_CUSTOM_EVENT, value, state)
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs once on first access; a failed self-check throws, so the object cannot initialise, and
     * a passed one leaves devices and ipToDeviceId empty.
     */
    init {
        if (!invariant()) {
            throw IllegalStateException("FireTvController mergeByIp self-check failed")
        }
    }


    /**
     * Attaches the service to every entry whose identifier matches it or whose IP equals the
     * service IP, then caches it for entries found later; an empty IP disables both the IP match
     * and the "ip:" key.
     */
    private fun registerInstallService(service: RemoteInstallService) {

        val ip = getInstallServiceIp(service)

        for (state in devices) {

            val info = state.info

            if (info.uniqueIdentifier == service.getUniqueIdentifier() ||
                (ip.length > 0 && info.secondaryId == ip)
            ) {

                state.service = service
            }
        }

        installServices.put(service.getUniqueIdentifier(), service)

        if (ip.length > 0) {
            installServices.put("ip:" + ip, service)
        }
    }

    /**
     * Matches by identifier, by the ip_name key built like an entry's secondaryId_label, or by the
     * same player object. Example: a player named "Den" at IP x gives "x_Den", matching an entry
     * with secondaryId x and label "Den". The IP fallback is accepted only if that entry already
     * has a player, so an SSDP-only entry is never returned.
     */
    private fun findDeviceForPlayer(player: RemoteMediaPlayer): DeviceState? {
        val ip = getPlayerIp(player)
        val key = ip + "_" + (player.getName() ?: "")

        var state: DeviceState? = devices.firstOrNull {
            it.info.uniqueIdentifier == player.getUniqueIdentifier() ||
                it.info.secondaryId + "_" + it.info.label == key ||
                it.info.player === player
        }

        if (state == null) {
            val byIp = findDeviceByIp(ip)

            if (byIp?.info?.player != null) {
                state = byIp
            }
        }
        return state
    }

    /**
     * Identifier first, then the "ip:" key unless the IP is empty; null when neither is cached.
     */
    private fun findInstallService(uniqueIdentifier: String, ip: String): RemoteInstallService? {
        var service = installServices[uniqueIdentifier]
        if (service == null && ip.length > 0) {
            service = installServices["ip:" + ip]
        }
        return service
    }

    /**
     * Keeps current's secondaryId unless it is empty, in which case ip is used; a non-null player
     * or listener replaces the current one, null keeps it; the label comes from firstNonEmpty over
     * current and new.
     */
    private fun mergeDeviceInfo(uniqueIdentifier: String, current: DeviceInfo, label: String?, ip: String,
                                player: RemoteMediaPlayer? = null, listener: ReceiverCallback? = null): DeviceInfo {
        return DeviceInfo(
            secondaryId = current.secondaryId.ifEmpty { ip },
            listener = listener ?: current.listener,
            label = firstNonEmpty(current.label, label ?: ""),
            uniqueIdentifier = uniqueIdentifier,
            player = player ?: current.player )
    }

    /**
     * A new entry gets the friendly name as label, model name in message and manufacturer in
     * status. An existing one has its listener replaced, label merged, and message and status
     * filled only if empty. A found install service replaces the current one in both cases before
     * mergeByIp folds other same-IP entries in.
     */
    private fun upsertSsdpDevice(device: ReceiverCallback): DeviceState {
        val ip = device.ipAddress ?: ""
        val key: String = ip + "_" + (device.friendlyName ?: "")
        val udn = device.uuid

        val installService = findInstallService(udn, ip)
        var state = findDeviceByIdOrName(udn, key, ip)

        if (state == null) {
            val infoNew = DeviceInfo(
                udn , device.friendlyName ?: "", ip, null, device )

            state = DeviceState( infoNew )

            state.message = device.modelName ?: ""
            state.status = device.manufacturer ?: ""

            if (installService != null) {
                state.service = installService

            }

            devices.add(state)
            rememberIp(ip, state)
        }
        else {

            val info = state.info

            state.info = mergeDeviceInfo(info.uniqueIdentifier, info, device.friendlyName, ip, listener = device)

            if (state.message.isEmpty()) {
                state.message = device.modelName ?: ""
            }

            if (state.status.isEmpty()) {
                state.status = device.manufacturer ?: ""
            }

            if (installService != null) {

                state.service = installService

            }
        }

        mergeByIp(ip, state)

        return state
    }

    /**
     * A list match by identifier or key wins; only then the IP lookup runs, which can return an
     * entry with a different identifier sharing the IP.
     */
    private fun findDeviceByIdOrName(udn: String?, key: String, ip: String): DeviceState? {
        var state: DeviceState? = devices.firstOrNull {
            it.info.uniqueIdentifier == udn || it.info.secondaryId + "_" + it.info.label == key
        }

        return if (state != null) state else findDeviceByIp(ip)
    }

    /**
     * Same pattern as upsertSsdpDevice for Fling players: a new entry gets the player name as
     * label and stays unchecked, while an existing one has the player merged in and is marked
     * checked.
     */
    private fun addOrUpdatePlayer(player: RemoteMediaPlayer): DeviceState {
        val ip = getPlayerIp(player)
        val key: String = ip + "_" + (player.getName() ?: "")
        var state: DeviceState? = null

        val installService: RemoteInstallService? = findInstallService(player.getUniqueIdentifier(), ip)

        state = findDeviceByIdOrName(player.getUniqueIdentifier(), key, ip)
        if (state == null) {
            val info = DeviceInfo(
                player.getUniqueIdentifier(), player.getName() ?: "", ip, player, null )

            state = DeviceState( info )

            if (installService != null) {

                Logger2.log(
                    "FireTvController",
                    state.info.label + " got remote install service"
                )

                state.service = installService
            }

            devices.add(state)
            rememberIp(ip, state)
        }
        else {

            if (installService != null) {

                Logger2.log(
                    "FireTvController",
                    state.info.label + " got remote install service"
                )

                state.service = installService
            }

            val info = state.info

            state.info = mergeDeviceInfo(info.uniqueIdentifier, info, player.getName(), ip, player = player )

            state.checked = true
        }

        mergeByIp(ip, state)


        return state
    }

    /**
     * Reads the private "mWPDevice" field by reflection and returns the IPv4 address of its "inet"
     * route, or an empty string when that route or address is absent.
     */
    private fun getPlayerIp(player: RemoteMediaPlayer): String {
        val m_WPDevice: Field
        var device: Any? = null
        try {
            m_WPDevice = player.javaClass.getDeclaredField("mWPDevice")
            m_WPDevice.setAccessible(true)
            device = m_WPDevice.get(player)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val route: Route? = (device as Device).routes.get("inet")
        if (route != null && route.ipv4 != null) {
            return route.ipv4
        }

        return ""
    }

    /**
     * Same reflection path as getPlayerIp, but a catch-all turns any failure, including a null
     * device, into an empty string.
     */
    private fun getInstallServiceIp(service: RemoteInstallService): String {
        try {
            val m_WPDevice: Field
            var device: Any? = null
            try {
                m_WPDevice = service.javaClass.getDeclaredField("mWPDevice")
                m_WPDevice.setAccessible(true)
                device = m_WPDevice.get(service)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

            val route: Route? = (device as Device).routes.get("inet")
            if (route != null && route.ipv4 != null) {
                return route.ipv4
            }
        } catch (e: Exception) {
        }

        return ""
    }


    /**
     * With useCallbacks the entry is reported connected at once without contacting the device;
     * otherwise RemoteController connects using the identifier and the IP from secondaryId.
     */
    override fun connect(rawDevice: Any) {
        if (useCallbacks) {
            connectionPoster?.postStatus(rawDevice as DeviceState, DeviceStatus.CONNECTED)
            return
        }
        val info = (rawDevice as DeviceState).info
        val ip = info.secondaryId
        RemoteController.connect(info.uniqueIdentifier, ip)
    }

    /**
     * A null device is ignored; without callbacks the disconnected status goes through
     * RemoteController.notifyListener for the entry's IP.
     */
    override fun disconnect(rawDevice: Any?) {
        if (rawDevice != null) {
            if (!useCallbacks) {
                val ip = (rawDevice as DeviceState).info.secondaryId
                RemoteController.notifyListener(ip, RouteMessage.Type.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
                return
            }
            connectionPoster?.postStatus(rawDevice as DeviceState, DeviceStatus.DISCONNECTED)
        }
    }

    override fun getSupportBrand(): List<Brand> {
        return listOf(Brand.AMAZON)
    }

    /**
     * Only DeviceState arguments are handled, and each command type checks its value type and
     * drops mismatches silently.
     */
    override fun remoteAction(rawDevice: Any, cmdType: Any?, value: Any?) {
        Logger2.log(
            "FireTvController",
            "remoteAction " + cmdType + "  " + value
        )
        if (rawDevice is DeviceState) {

            val info = rawDevice.info
            val ip = info.secondaryId
            val deviceId = info.uniqueIdentifier

            if (cmdType === InputCommand.CommandType.KEY_EVENT) {

                if (value is Int) {
                    // Three key codes get dedicated runnables; any other Int is sent as a plain
                    // key through RemoteKeySender.
                    when (value) {

                        85 -> RemoteController.workHandler.post(PlayOrConnectRunnable(ip, deviceId, 0))

                        90 -> RemoteController.workHandler.post(SendForwardRunnable(ip, deviceId, 0))

                        89 -> RemoteController.workHandler.post(SendBackwardRunnable(ip, deviceId, 0))

                        else -> RemoteController.workHandler.post(RemoteKeySender(value, 1, ip, deviceId))
                    }
                }
            } else if (cmdType === InputCommand.CommandType.SEND_TEXT) {

                val text = value as? String
                // New text replaces the old: backspaces for the previous length are queued, then
                // each character. Example: after "ab", sending "abc" queues two backspaces then
                // 'a', 'b', 'c', and the count becomes 3; empty text queues only backspaces and
                // sets it to 0.
                if (!textSending && text != null) {
                    textSending = true
                    for (i in 0 until pendingBackspaces) commandQueue.add("___...___QUEUE_CMD_PREFIX__-Backspace")
                    pendingBackspaces = 0
                    pendingBackspaces = text.length

                    if (text.isNotEmpty()) {
                        for (i in 0 until pendingBackspaces) commandQueue.add(text.get(i))
                    }
                    if (!commandRunning) drainCommandQueue(deviceId, ip)
                    textSending = false
                }
            } else if (cmdType === InputCommand.CommandType.FETCH_CHANNEL) {

                // true requests channels through the posted task; false posts the current
                // pendingRequests snapshot as a channel-list event; a non-Boolean value does
                // nothing.
                val isStart = value as? Boolean
                if(isStart == true) {

                    val callback = MultiCaseCallback(7)
                    RemoteController.workHandler.post(o00Oo000_2(ip, deviceId, 1, callback))

                }
                else if(isStart != null) {

                    connectionPoster?.postEvent(
                        InputCommand(
                            InputCommand.CommandTarget.DEVICE_CUSTOM_EVENT,
                            InputCommand.InputSource.CHANNEL_LIST,
                            InputCommand.ChannelListPayload(
                                RemoteController.pendingRequests.toList(),
                                false
                            )
                        )
                    )

                }
            } else if (cmdType === InputCommand.CommandType.LAUNCH_CHANNEL) {

                if(value is ChannelInfo) {

                    RemoteController.launchChannel(deviceId, ip, value.channelId, null)

                }

            } else if (cmdType === InputCommand.CommandType.SEND_PAIR_KEY) {

                if(value is String) {

                    // The string is the pairing PIN, checked by PinVerifyTask for this IP and
                    // identifier.
                    RemoteController.workHandler.post(PinVerifyTask(ip, value, 0, deviceId))

                }
            }
        }
    }

    /**
     * Nothing happens without an application; otherwise the running controller is stopped and a
     * new one started with playerListener, so repeated calls restart discovery.
     */
    override fun startSearch() {
        synchronized(LOCK) {
            if (application != null) {
                application?.let {
                    discoveryController?.stop()
                    Logger2.log("FireTvController", "Fling discovery stopped")
                }
                application?.let {
                    discoveryController = DiscoveryController(it)
                    discoveryController?.start(playerListener)
                    Logger2.log("FireTvController", "Fling discovery started")
                }
                Logger2.log("FireTvController", "Fling discovery restarted")
            }
        }
    }



    fun rememberIp(ip: String, state: DeviceState) {
        // An empty IP is never stored, and an IP already mapped keeps its first identifier.
        if (ip.length == 0) return

        val info = state.info
        val deviceId = info.uniqueIdentifier

        ipToDeviceId.putIfAbsent(ip, deviceId)
    }

    // Folds every other device with the same IP into the preferred one.
    private fun mergeByIp(ip: String, preferred: DeviceState) {
        if (ip.length == 0) return

        rememberIp(ip, preferred)

        // Duplicates are collected before any removal so the scan sees the list as it was.
        val duplicates = ArrayList<DeviceState>()

        for (state in devices) {
            if (state.info.secondaryId.equals(ip) && state !== preferred) {
                duplicates.add(state)
            }
        }

        // Preferred keeps its identifier and IP, takes the duplicate's player and listener when
        // non-null, picks a label with firstNonEmpty, and fills service, status and message only
        // where its own are missing; a duplicate with a player or with checked set marks preferred
        // checked.
        for (duplicate in duplicates.toList()) {

            val differentId = duplicate.info

            val player = differentId.player

            if (player != null) {

                preferred.checked = true
            }

            if (duplicate.checked) {

                preferred.checked = true
            }

            val basePreferred = preferred.info

            preferred.info = mergeDeviceInfo(basePreferred.uniqueIdentifier, basePreferred, differentId.label,
                differentId.secondaryId, player, differentId.listener )

            if (preferred.service == null) {
                preferred.service = duplicate.service
            }

            if (preferred.status.isEmpty()) {
                preferred.status = duplicate.status
            }

            if (preferred.message.isEmpty()) {
                preferred.message = duplicate.message
            }

            val duplicateSecondaryId = duplicate.info.secondaryId

            val mappedId = ipToDeviceId.get(duplicateSecondaryId)
            val duplicateId = duplicate.info.uniqueIdentifier

            // The cache entry is dropped only if it pointed at the duplicate, and it is not
            // re-pointed at preferred; the next findDeviceByIp rebuilds it.
            if (mappedId == duplicateId) {
                ipToDeviceId.remove(duplicateSecondaryId)
            }

            devices.remove(duplicate)

            val preferredId = preferred.info.uniqueIdentifier

            // Removal is announced only for a duplicate with a different identifier while a poster
            // exists; a same-identifier duplicate disappears silently.
            if (duplicateId != preferredId && connectionPoster != null) {

                DeviceControl.handler.post(RemoveInfoRunnable(5, duplicate))
            }

            Logger2.log(
                "FireTvController",
                "mergeByIp absorbed id=" + duplicateId +
                    " name=" + duplicate.info.label +
                    " into " + preferred.info.uniqueIdentifier
            )
        }
    }

    /**
     * Returns the cached owner if it is still listed at that IP; otherwise
     * CollectionUtils3.firstMatch chooses among all entries at that IP, and the choice is cached;
     * an empty IP or no match gives null.
     */
    private fun findDeviceByIp(ip: String): DeviceState? {
        if (ip.length == 0) return null

        val deviceId = ipToDeviceId.get(ip)

        if (deviceId != null) {

            val cached = devices.firstOrNull { it.info.secondaryId.equals(ip) && it.info.uniqueIdentifier == deviceId }

            if (cached != null) {
                return cached
            }
        }

        val matches = ArrayList<DeviceState>()

        for (state in devices) {
            if (state.info.secondaryId.equals(ip)) {
                matches.add(state)
            }
        }

        val first = CollectionUtils3.firstMatch(matches, o000ooO_2.OooO0Oo(ListMapper(4), ResponseParser(8), ValueMapper(3)))

        if (first != null) {

            rememberIp(ip, first)
        }

        return first
    }

    /**
     * Blank values are dropped and firstMatch chooses among the rest, with an empty string when
     * all are blank; invariant requires "fixture-endpoint[DMR]" to lose to "fixture-display-name",
     * so the first argument does not always win.
     */
    private fun firstNonEmpty(vararg values: String): String {
        val nonEmpty = ArrayList<String>()

        for (value in values) {
            if (!value.isBlank()) {
                nonEmpty.add(value)
            }
        }

        val result = CollectionUtils3.firstMatch(
            nonEmpty, o000ooO_2.OooO0Oo(SsdpDeviceHandler(4), DispatchFunction(6)) )

        return result ?: ""
    }

    // Sends the next queued backspace or character to the device.
    fun drainCommandQueue(deviceId: String, ip: String) {
        // Handles one item per call: a backspace is posted as a key command with
        // QueueStepCallback, and a Char as a single-character command with a MultiCaseFunction
        // callback.
        commandRunning = true

        val queue = commandQueue
        if (queue.isEmpty()) {
            commandRunning = false
            return
        }

        val next = queue.removeAt(0)

        if (next is String && next.startsWith("___...___QUEUE_CMD_PREFIX__", ignoreCase = false)) {

            // 27 is the prefix length, so num is the command name after it; names other than
            // "-Backspace" are dropped without sending.
            val num = next.substring(27)

            if ("-Backspace" == num) {

                val callback = QueueStepCallback(deviceId, ip, 0)
                RemoteController.workHandler.post(KeyCommandRunnable(ip, deviceId, 2, callback))
            }
            return
        }

        if (next is Char) {

            val singleChar = next.toString()
            val callback = MultiCaseFunction(6, deviceId, ip)
            RemoteController.workHandler.post(CharCommandRunnable(ip, singleChar, 1, deviceId, callback))

            return
        }
    }

    // Self-check of the merge-by-IP logic with a fixture device, run when the object is created.
    private fun invariant(): Boolean {
        // firstNonEmpty is checked before any shared state is touched.
        val originalName = firstNonEmpty("fixture-endpoint[DMR]", "fixture-display-name")

        if (originalName != "fixture-display-name") {
            return false
        }

        // Shared state is cleared so the fixture is the only entry.
        devices.clear()
        ipToDeviceId.clear()

        val fixtureId = "fixture-id-ssdp"
        val fixtureWrong = "fixture-endpoint[DMR]"
        val fixtureName = "fixture-display-name"
        val fixtureIp = "192.0.2.1"

        val seed = DeviceState( DeviceInfo( fixtureId, fixtureWrong, fixtureIp, null, null ) )

        devices.add(seed)
        rememberIp(fixtureIp, seed)

        // The seed must come back through the IP cache for the merge steps to run.
        val indexedBeforeUpsert = findDeviceByIp(fixtureIp)

        val ownedByFixture = indexedBeforeUpsert?.info?.uniqueIdentifier == fixtureId

        if (ownedByFixture) {

            // Repeats the existing-entry steps of upsertSsdpDevice with the display name as the
            // new label.
            seed.info = mergeDeviceInfo(seed.info.uniqueIdentifier, seed.info, fixtureName, fixtureIp, null, null )

            if (seed.service == null) seed.service = null

            if (seed.status.isEmpty()) seed.status = ""

            if (seed.message.isEmpty()) seed.message = ""

            seed.checked = true
            // With one entry, mergeByIp finds no duplicates; the check is that the seed stays
            // listed with its identifier.
            mergeByIp(fixtureIp, seed)

            // Passes only if one entry remains, its identifier is unchanged and its label switched
            // to the display name.
            if (devices.size == 1 && seed.info.uniqueIdentifier == fixtureId && firstNonEmpty(seed.info.label) == fixtureName) {
                val merged = seed.info
                if (merged.player != null || seed.checked) {
                    seed.info = DeviceInfo(merged.uniqueIdentifier, merged.label, fixtureIp, null, merged.listener)
                    val ok = seed.checked

                    // Cleared again so real discovery starts from an empty list.
                    devices.clear()
                    ipToDeviceId.clear()

                    return ok
                }
            }
        }

        return false
    }

}
