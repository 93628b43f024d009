/*
 * Keeps a merged list of Amazon Fire TV devices and forwards remote-control input to
 * RemoteController. Fling player discovery, install-service discovery and Amazon-made SSDP devices
 * all flow through getOrCreateDevice, registerInstallService or deviceFromSsdp. The two device
 * paths end in mergeByIp, which folds entries that share an IP into one DeviceState before it is
 * posted to the hub dispatcher. The device list, the IP-to-id map and the install-service map are
 * shared by these callbacks, which take lock. Typed text goes through a command queue that erases
 * the previous text with backspaces before sending the new characters. application must be set
 * before startSearch can start Fling discovery.
 */
package app.remote2

import android.annotation.SuppressLint
import android.util.Log
import android.view.KeyEvent
import app.cast3.UniversalDeviceManager
import app.cast3.UniversalDeviceManager.HandlerDispatcher
import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol
import app.device.CommandResult
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.device.DeviceInfo
import app.device.DeviceStatus
import app.net.DeviceListener
import app.net.UpnpDevice
import app.ui4.Logger2
import com.amazon.whisperlink.service.Device
import com.amazon.whisperplay.fling.media.controller.DiscoveryController
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.amazon.whisperplay.install.InstallDiscoveryController
import com.amazon.whisperplay.install.RemoteInstallService
import com.common.impl.amazon.https.TokenCache
import com.dalvevan.lg.remote.app.LGApplication
import fireinstall.FireAppInstaller
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The singleton keeps an LGApplication reference for the life of the process, and that application
 * is passed to DiscoveryController when a search starts.
 */
@SuppressLint("StaticFieldLeak")
object FireTvController : DeviceProtocol {
    private const val TAG = "FireTvController"
    /**
     * Hub callback target for found devices, status changes, errors and custom events; while it is
     * null those reports are dropped.
     */
    var listener: HandlerDispatcher? = null
    /**
     * When true, connect and disconnect only report CONNECTED or DISCONNECTED to listener and send
     * nothing to the TV.
     */
    var useListener = false
    var application: LGApplication? = null
    /**
     * Replaced on every startSearch; the previous instance is stopped first.
     */
    private var discoveryController: DiscoveryController? = null
    /** Guards the device and install-service lookups (the receiver-install helper takes it too). */
    val lock = Any()

    // Devices seen through Fling and SSDP are merged into one state per IP.
    private val devices = CopyOnWriteArrayList<DeviceState>()
    /**
     * Maps an IP to the id of the entry that lookups prefer for that IP. registerIp uses
     * putIfAbsent, so the first id registered for an IP stays until mergeByIp removes it.
     */
    private val idsByIp = ConcurrentHashMap<String, String>()
    /**
     * Each service is stored twice, under its own id and under "ip:" plus its address, so
     * findInstallService can match by either one.
     */
    private val installServices = ConcurrentHashMap<String, RemoteInstallService>()

    /**
     * Holds the backspace marker string and single Char values, in the order they are sent;
     * drainCommandQueue takes from the front.
     */
    val pendingCommands = mutableListOf<Any>()
    /**
     * True while a drain chain is running, so that SEND_TEXT only appends to the queue and does
     * not start a second chain.
     */
    var sending = false
    /**
     * Number of characters from the last SEND_TEXT, which is the number of backspaces the next
     * text queues to erase them.
     */
    var pendingBackspaces = 0
    var textInputBusy = false

    // Self-check of the IP merge on a fixture device when the object is loaded
    init {
        // This init block must stay below devices and idsByIp, because Kotlin initialises an
        // object's members in declaration order and the block uses both.
        var passed = false
        // Checks the name ranking first: a name without '[' beats one with it, so the display name
        // must win over the bracketed endpoint name.
        if (firstNonBlank("fixture-endpoint[DMR]", "fixture-display-name") == "fixture-display-name") {
            devices.clear()
            idsByIp.clear()
            val state = DeviceState(
                RemoteDeviceEntry(
                    uniqueIdentifier = "fixture-id-ssdp",
                    name = "fixture-endpoint[DMR]",
                    label = "192.0.2.1",
                    mediaPlayer = null,
                    deviceInfo = null
                )
            )
            devices.add(state)
            // idsByIp is empty here, so this registers the fixture id for the test IP.
            registerIp("192.0.2.1", state)
            // This lookup must succeed through the idsByIp path and return the fixture entry.
            if (findDeviceByIp("192.0.2.1")?.device?.uniqueIdentifier == "fixture-id-ssdp") {
                // buildDeviceInfo keeps the existing label and chooses the display name, because
                // it has no '['.
                state.device = buildDeviceInfo(state.device, "fixture-display-name", "192.0.2.1")
                if (state.installService == null) state.installService = null
                if (state.name.isEmpty()) state.name = ""
                if (state.version.isEmpty()) state.version = ""
                state.bound = true
                // With only one entry in the list there are no duplicates, so the merge must leave
                // the list size and the id unchanged.
                mergeByIp("192.0.2.1", state)
                if (devices.size == 1 && state.device.uniqueIdentifier == "fixture-id-ssdp" &&
                    firstNonBlank(state.device.name) == "fixture-display-name"
                ) {
                    if (state.device.mediaPlayer != null || state.bound) {
                        state.device = state.device.copy(label = "192.0.2.1", mediaPlayer = null)
                        passed = state.bound
                        // Both collections are cleared again, so that real discovery starts from
                        // empty.
                        devices.clear()
                        idsByIp.clear()
                    }
                }
            }
        }
        // A failure here makes the object's initialisation throw, so any later use of
        // FireTvController fails as well.
        if (!passed) throw IllegalStateException("FireTvController mergeByIp self-check failed")
    }

    val discoveryListener = object : DiscoveryController.IDiscoveryListener {
        override fun playerDiscovered(player: RemoteMediaPlayer) {
            synchronized(lock) {
                val ip = getPlayerIp(player)
                Logger2.logDebug(TAG, "playerDiscovered device=$player\nip = $ip\nname = ${player.name}\ninstallServiceMap =   $installServices")
                // This lookup only logs the result; getOrCreateDevice does the same lookup again
                // and attaches the service.
                Logger2.logDebug(TAG,"exist Install Service= ${findInstallService(player.uniqueIdentifier, getPlayerIp(player))}")
                // getOrCreateDevice both creates or updates the entry and merges it by IP before
                // the entry is posted.
                getOrCreateDevice(player).let {
                    listener?.postDeviceFound(it)
                }
            }
        }
        override fun playerLost(player: RemoteMediaPlayer) {
            synchronized(lock) {
                Logger2.logDebug(TAG, "playerLost device=$player")
                // A lost player does not remove the entry. The player reference is cleared and
                // bound is set, and the entry is posted through postDeviceFound again so the hub
                // sees its new state.
                findDevice(player)?.apply {
                    bound = true
                    device = device.copy(mediaPlayer = null)
                    listener?.postDeviceFound(this)
                }
            }
        }
        override fun discoveryFailure() {
            Log.e(TAG, "Discovery Failure")
        }
    }

    val installListener = object : InstallDiscoveryController.IInstallDiscoveryListener {
        override fun installServiceDiscovered(service: RemoteInstallService?) {
            // A null service is ignored and never reaches the maps.
            if (service == null) return
            synchronized(lock) {
                val ip = getInstallServiceIp(service)
                Logger2.logDebug(TAG, "remote install service Discovered = $service ip=$ip")
                // Runs under the same lock as the device callbacks, so attaching the service to
                // entries does not overlap a merge.
                registerInstallService(service)
            }
        }
        override fun installServiceLost(service: RemoteInstallService?) {
            Logger2.logDebug(TAG, "remote install service lost = $service")
        }
        override fun discoveryFailure() {
            Logger2.logDebug(TAG, "remote install service discoveryFailure")
        }
    }

    val ssdpListener: DeviceListener = app.net.DeviceListener { device ->
        Logger2.logDebug(TAG, "ssdpSearchListener onNewDevice $device,\n" + "manufacturer ${device.manufacturer},\n" + " uuid = ${device.uuid},\n " + "ipAddress = ${device.host}, \n" +
                "friendlyName = ${device.friendlyName}\n" + " locationXML = ${device.description}")
        // Only devices whose manufacturer contains "Amazon", in any letter case, go on; a null
        // manufacturer is dropped.
        if (device.manufacturer?.contains("Amazon", ignoreCase = true) != true) return@DeviceListener
        synchronized(lock) {
            Logger2.logDebug(TAG, "ssdpSearchListener onNewDevice = $device")
            // deviceFromSsdp never returns null, so each Amazon SSDP device is posted once it has
            // been merged.
            deviceFromSsdp(device)?.let { listener?.postDeviceFound(it) }
        }
    }

    /** A token that a Fire TV grants goes to the token store, under the TV's address. */
    val tokenListener = FireAppInstaller.TokenListener { deviceId, token ->
        devices.firstOrNull { it.device.uniqueIdentifier == deviceId }?.device?.label?.let { TokenCache.add(it, token) }
    }

    val deviceListener = RemoteController.EventListener { ip, cmd ->
        val d = findDeviceByIp(ip.orEmpty()) ?: devices.firstOrNull { it.device.label == ip } ?: return@EventListener
        val key = cmd.value
        when (cmd.type) {
            // The value is cast without a check, so DEVICE_STATUS commands must carry a
            // DeviceStatus.
            DeviceCommand.EventType.DEVICE_STATUS -> listener?.postDeviceStatus(d, key as DeviceStatus)
            DeviceCommand.EventType.ERROR -> {
                listener?.let {
                    val error = key as CommandResult
                    // The error is reported from the hub's handler thread rather than from the
                    // thread that called this listener.
                    UniversalDeviceManager.handler.post { postError(it, d, error) }
                }
            }
            DeviceCommand.EventType.DEVICE_CUSTOM_EVENT -> {
                if (key == DeviceEvent.EventKey.REQUIRE_PAIRING) listener?.postEvent(DeviceEvent(DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, key, cmd.data))
                else if (key == DeviceEvent.CapabilityKey.VOLUME_CAPABILITY) {
                    // Non-Boolean or missing data counts as false before the entry itself is
                    // posted.
                    d.connecting = cmd.data as? Boolean ?: false
                    listener?.postEvent(DeviceEvent(DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, key, d))
                }
            }
            else -> {}
        }
    }


    /** Reports a request's failure for this Fire TV to the hub's listeners. */
    private fun postError(dispatcher: HandlerDispatcher, d: DeviceState, error: CommandResult) {
        // Uses the last hub entry whose id matches; if none matches, no error is reported.
        UniversalDeviceManager.devices.lastOrNull { it.id == d.device.uniqueIdentifier }?.let { UniversalDeviceManager.notifyError(error, it) }
    }

    /** Takes an entry that was folded into another one out of the hub's list. */
    private fun doDeviceRemoved(state: DeviceState) = UniversalDeviceManager.removeDevice(state.device.uniqueIdentifier)

    /**
     * Empty IPs are never mapped. An IP that is already mapped keeps its first id.
     */
    private fun registerIp(ip: String, state: DeviceState) {
        if (ip.isEmpty()) return
        idsByIp.putIfAbsent(ip, state.device.uniqueIdentifier)
    }

    /**
     * Every other entry with the same label is folded into keep and removed. Example: an SSDP
     * entry and a Fling entry both at the same address become one entry that holds the Fling
     * player and the UPnP description.
     */
    private fun mergeByIp(ip: String, keep: DeviceState) {
        if (ip.isEmpty()) return
        registerIp(ip, keep)
        val duplicates = devices.filter { it.device.label == ip && it !== keep }
        duplicates.forEach { other ->
            other.device.mediaPlayer?.let { keep.bound = true }
            if (other.bound) keep.bound = true
            // keep's label is kept when it is not empty. The better name by firstNonBlank wins,
            // and the other entry's player and UPnP description replace keep's only when they are
            // not null.
            keep.device = buildDeviceInfo(keep.device, other.device.name, other.device.label.orEmpty(), other.device.mediaPlayer, other.device.deviceInfo)
            if (keep.installService == null) keep.installService = other.installService
            if (keep.name.isEmpty()) keep.name = other.name
            if (keep.version.isEmpty()) keep.version = other.version
            // The mapping is removed only when it points at the absorbed id. Because registerIp
            // above does not overwrite, the IP then stays unmapped until a later registerIp or
            // findDeviceByIp call.
            if (idsByIp[other.device.label] == other.device.uniqueIdentifier) idsByIp.remove(other.device.label)
            devices.remove(other)
            // 被合并掉的条目 id 不同时，通知移除
            if (other.device.uniqueIdentifier != keep.device.uniqueIdentifier) {
                // Removal from the hub is posted only when a listener is set and the ids differ;
                // an entry with the same id is the same hub device.
                listener?.let { UniversalDeviceManager.handler.post { doDeviceRemoved(other) } }
            }
            Logger2.logDebug(TAG, "mergeByIp absorbed id=${other.device.uniqueIdentifier} name=${other.device.name} into ${keep.device.uniqueIdentifier}")
        }
    }

    private fun registerInstallService(service: RemoteInstallService) {
        val ip = getInstallServiceIp(service)
        devices.forEach {
            // The service is attached to every entry that matches by id or by a non-empty IP, not
            // only to the first match.
            if (it.device.uniqueIdentifier == service.uniqueIdentifier || (ip.isNotEmpty() && it.device.label == ip)) {
                it.installService = service
            }
        }
        installServices[service.uniqueIdentifier] = service
        if (ip.isNotEmpty()) installServices["ip:$ip"] = service
    }

    private fun findDevice(player: RemoteMediaPlayer): DeviceState? {
        val ip = getPlayerIp(player)
        // Fallback key is IP and player name joined by "_", the same shape the entries' label and
        // name produce.
        val key = ip + "_" + player.name.orEmpty()
        return devices.firstOrNull {
            // Matches by id, then by the IP_name key, then by the same player instance, all in one
            // pass in list order.
            it.device.uniqueIdentifier == player.uniqueIdentifier ||
                it.device.label + "_" + it.device.name == key ||
                it.device.mediaPlayer === player
        } ?: findDeviceByIp(ip)?.takeIf { it.device.mediaPlayer != null }
    }

    private fun deviceFromSsdp(device: UpnpDevice): DeviceState {
        val ip = device.host.orEmpty()
        val key = ip + "_" + device.friendlyName.orEmpty()
        val uuid = device.uuid
        val service = findInstallService(uuid, ip)
        // Looks up the entry by UUID or the IP_friendlyName key, and then by IP alone.
        var state = findDeviceByKey(uuid, key, ip)
        if (state == null) {
            state = DeviceState(
                RemoteDeviceEntry(
                    uniqueIdentifier = uuid,
                    name = device.friendlyName.orEmpty(),
                    label = ip,
                    mediaPlayer = null,
                    deviceInfo = device
                )
            )
            state?.let {
                // For a new entry, the state name is the model name and the version is the
                // manufacturer; an existing entry keeps these unless they are empty.
                it.name = device.modelName.orEmpty()
                it.version = device.manufacturer.orEmpty()
                service?.let { s -> it.installService = s }
                devices.add(it)
                ip.takeIf { s -> s.isNotEmpty() }?.let { s -> registerIp(s, it) }
            }
        } else {
            // The UPnP description always replaces the stored one, while name and label follow
            // buildDeviceInfo's rules.
            state.device = buildDeviceInfo(state.device, device.friendlyName, ip, deviceInfo = device).also {
                state.name = if (state.name.isEmpty()) device.modelName.orEmpty() else state.name
                state.version = if (state.version.isEmpty()) device.manufacturer.orEmpty() else state.version
                service?.let { s -> state.installService = s }
            }
        }
        // Runs for both new and updated entries, so a Fling entry already at this IP is folded
        // into this one.
        mergeByIp(ip, state)
        return state
    }

    private fun findDeviceByKey(deviceId: String, key: String, ip: String): DeviceState? {
        return devices.firstOrNull { it.device.uniqueIdentifier == deviceId || it.device.label + "_" + it.device.name == key } ?: findDeviceByIp(ip)
    }

    private fun getOrCreateDevice(player: RemoteMediaPlayer): DeviceState {
        val ip = getPlayerIp(player)
        val key = ip + "_" + (player.name.orEmpty())
        val service = findInstallService(player.uniqueIdentifier, ip)
        var state = findDeviceByKey(player.uniqueIdentifier, key, ip)
        if (state == null) {
            state = DeviceState(
                RemoteDeviceEntry(
                    uniqueIdentifier = player.uniqueIdentifier,
                    name = player.name.orEmpty(),
                    label = ip,
                    mediaPlayer = player,
                    deviceInfo = null
                )
            ).also {
                // An install service that was discovered before the player is attached when the
                // entry is created.
                service?.let { s ->
                    Logger2.logDebug(TAG,"${it.device.name} got remote install service")
                    it.installService = s
                }
                devices.add(it)
                registerIp(ip, it)
            }
        } else {
            service?.let { sv ->
                Logger2.logDebug(TAG,"${state.device.name} got remote install service")
                state.installService = sv
            }
            state.device = buildDeviceInfo(state.device, player.name, ip, mediaPlayer = player)
            // An existing entry seen again through Fling is marked bound.
            state.bound = true
        }
        mergeByIp(ip, state)
        return state
    }

    private fun getPlayerIp(player: RemoteMediaPlayer): String {
        var device: Any? = null
        try {
            // The IP is read from a private field that must be declared on the player's runtime
            // class itself; getDeclaredField does not search superclasses.
            val f = player::class.java.getDeclaredField("mWPDevice")
            f.isAccessible = true
            device = f.get(player)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Returns the IPv4 address of the "inet" route, or an empty string; an empty IP makes
        // every IP-based lookup and merge skip this player.
        return (device as? Device)?.routes?.get("inet")?.ipv4 ?: ""
    }

    private fun getInstallServiceIp(service: RemoteInstallService): String {
        return try {
            var device: Device? = null
            try {
                val f = service::class.java.getDeclaredField("mWPDevice")
                f.isAccessible = true
                // The outer try also turns a failed cast or any other exception into an empty
                // string.
                device = f.get(service) as Device
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            device?.routes?.get("inet")?.ipv4 ?: ""
        } catch (ignored: Exception) {
            ""
        }
    }

    fun findInstallService(deviceId: String, ip: String): RemoteInstallService? {
        // A lookup by id comes first; the IP key is tried only when the IP is not empty.
        return installServices[deviceId] ?: if (ip.isNotEmpty()) installServices["ip:$ip"] else null
    }

    private fun buildDeviceInfo(
        base: RemoteDeviceEntry,
        name: String?,
        ip: String,
        mediaPlayer: RemoteMediaPlayer? = null,
        deviceInfo: UpnpDevice? = null
    ): RemoteDeviceEntry {
        // The name is chosen by ranking, not by argument order, so a bracketed base name is
        // replaced by a plain incoming name.
        val safeName = firstNonBlank(base.name, name.orEmpty())
        // A label that is already set is never replaced; ip is used only when the label is empty.
        val safeIp = base.label.orEmpty().ifEmpty { ip }
        return base.copy(
            name = safeName,
            label = safeIp,
            mediaPlayer = mediaPlayer ?: base.mediaPlayer,
            deviceInfo = deviceInfo ?: base.deviceInfo
        )
    }

    private fun firstNonBlank(vararg values: String?): String {
        // Drops null and blank values, then prefers strings without '[' and, among those, the
        // longest. Example: "TV[DMR]" and "TV" give "TV"; "Den" and "Living" give "Living".
        // Returns an empty string when nothing is left.
        return values.filterNotNull().filter { !it.isNullOrBlank() }.maxWithOrNull(compareBy<String>({ !it.contains('[') }, { it.length })).orEmpty()
    }

    private fun findDeviceByIp(ip: String): DeviceState? {
        if (ip.isEmpty()) return null
        // The mapped id is used only while an entry with that id still carries this label.
        idsByIp[ip]?.let { id -> devices.firstOrNull { it.device.label == ip && it.device.uniqueIdentifier == id }?.let { return it } }
        // Otherwise picks the entry with bound set, then the greatest name, then one with an
        // install service, and registers it if the IP has no mapping.
        return devices.filter { it.device.label == ip }.maxWithOrNull(compareBy<DeviceState>(DeviceState::bound, DeviceState::name, { it.installService != null }))?.also { registerIp(ip, it) }
    }

    // 队列中表示退格的命令
    private const val BACKSPACE_CMD = "___...___BOOST_CMD_PREFIX__-Backspace"

    fun drainCommandQueue(nativeId: String, label: String) {
        // sending is set before the empty check, so a drain started from a callback while the
        // queue is empty resets it to false.
        sending = true
        if (pendingCommands.isEmpty()) { sending = false; return }
        val cmd = pendingCommands[0]
        // The head is removed before it is sent, so a command is never sent twice by this method.
        pendingCommands.removeAt(0)
        if (cmd is String) {
            if (cmd.startsWith("___...___BOOST_CMD_PREFIX__")) {
                val inner = cmd.substring("___...___BOOST_CMD_PREFIX__".length)
                if ("-Backspace" == inner) {
                    // The backspace path returns without draining again here; the next step
                    // depends on the RemoteKeyCallback passed with the key.
                    RemoteController.workHandler.post { RemoteController.sendKey(label, nativeId, KeyEvent.KEYCODE_DEL, RemoteKeyCallback(nativeId, label, 0)) }
                }
                return
            }
        }
        if (cmd is Char) {
            // Each character is sent on the work handler, and its completion callback drains the
            // next command, so characters go out one at a time.
            RemoteController.workHandler.post { RemoteController.inputText(nativeId, cmd.toString(), label) { drainCommandQueue(nativeId, label) } }
        }
    }

    override fun getSupportBrand(): List<DeviceBrand> = listOf(DeviceBrand.AMAZON)

    override fun connect(device: Any) {
        if (useListener) {
            listener?.postDeviceStatus(device as DeviceState, DeviceStatus.CONNECTED)
            return
        }
        val state = device as DeviceState
        val entry = state.device
        // Without useListener, connecting sends the PIN request through RemoteController, using
        // the entry's id and IP label.
        RemoteController.sendPin(entry.uniqueIdentifier, entry.label)
    }

    override fun disconnect(device: Any?) {
        if (device == null) return
        if (useListener) {
            listener?.postDeviceStatus(device as DeviceState, DeviceStatus.DISCONNECTED)
            return
        }
        val state = device as DeviceState
        // The DISCONNECTED status is dispatched through RemoteController for the entry's IP label.
        RemoteController.dispatchEvent(state.device.label, DeviceCommand.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null)
    }

    override fun remoteAction(device: Any, key: Any?, value: Any?) {
        Logger2.logDebug(TAG, "remoteAction $key  $value")
        val state = device as? DeviceState ?: return
        val label = state.device.label.orEmpty()
        val deviceId = state.device.uniqueIdentifier

        if (key == DeviceEvent.CommandType.KEY_EVENT) {
            if (value is Int) {
                // Play/pause, rewind and fast-forward each go to their own RemoteController call.
                // Every other code is sent as a raw key with no callback.
                when (value.toInt()) {
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> RemoteController.workHandler.post { RemoteController.sendPlay(deviceId, label) }
                    KeyEvent.KEYCODE_MEDIA_REWIND -> RemoteController.workHandler.post { RemoteController.callStateListeners(label, deviceId) }
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> RemoteController.workHandler.post { RemoteController.notifyDevice(deviceId, label) }
                    else -> RemoteController.workHandler.post { RemoteController.sendKey(label, deviceId, value.toInt(), null) }
                }
            }
            return
        }
        if (key == DeviceEvent.CommandType.SEND_TEXT) {
            if (value is String) {
                // A call is ignored while the previous SEND_TEXT is still filling the queue.
                if (textInputBusy) return
                textInputBusy = true
                // Erases the previous text first. Example: after "ab" the count is 2; sending
                // "abc" queues two backspaces, then 'a', 'b' and 'c', and the count becomes 3.
                while (pendingBackspaces > 0) {
                    pendingCommands.add(BACKSPACE_CMD)
                    pendingBackspaces--
                }
                pendingBackspaces = value.length
                if (value.isNotEmpty()) {
                    for (i in 0 until pendingBackspaces) pendingCommands.add(value[i])
                }
                // When a drain is already running, it picks up the newly queued commands because
                // it reads the shared list on each step.
                if (!sending) drainCommandQueue(deviceId, label)
                textInputBusy = false
            }
            return
        }
        if (key == DeviceEvent.CommandType.FETCH_CHANNEL) {
            if (value is Boolean) {
                // true asks RemoteController for the list and posts it when the callback returns.
                // false posts a snapshot of pendingTasks right away, marked as not failed.
                if (value) { RemoteController.workHandler.post { RemoteController.pairDevice(deviceId, label) { list, failed -> listener?.postEvent(DeviceEvent(DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, DeviceEvent.EventKey.CHANNEL_LIST, DeviceEvent.ListPayload(list, failed))) } } }
                else { listener?.postEvent(DeviceEvent(DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, DeviceEvent.EventKey.CHANNEL_LIST, DeviceEvent.ListPayload(RemoteController.pendingTasks.toList(), false))) }
            }
            return
        }
        if (key == DeviceEvent.CommandType.LAUNCH_CHANNEL) {
            // Only a DeviceInfo value is accepted; its channelId is what gets launched.
            if (value is DeviceInfo) RemoteController.connect(deviceId, label, value.channelId, null)
            return
        }
        if (key == DeviceEvent.CommandType.SEND_PAIR_KEY) {
            // The pairing key is sent on the work handler with the entry's IP label and id.
            if (value is String) RemoteController.workHandler.post { RemoteController.pinCode(label, value, deviceId) }
        }
    }

    /**
     * Stops the previous DiscoveryController and then starts a new one under the lock. This
     * means a repeated call restarts the search instead of adding a second listener.
     */
    override fun startSearch() {
        synchronized(lock) {
            // With no application set, nothing is stopped or started.
            if (application == null) return
            application?.let {
                // On the first call discoveryController is still null, so the safe call skips the
                // stop.
                discoveryController?.stop()
                Logger2.logDebug(TAG, "Fling discovery stopped")
            }
            application?.let {
                discoveryController = DiscoveryController(it).also { c -> c.start(discoveryListener) }
                Logger2.logDebug(TAG, "Fling discovery started")
            }
            Logger2.logDebug(TAG, "Fling discovery restarted")
        }
    }
}
