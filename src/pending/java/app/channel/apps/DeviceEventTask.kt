package app.channel.apps

import app.autoconnect.AutoConnectManager
import base.ChannelInfo
import app.device.DeviceCommand
import base.DeviceSignals
import base.DeviceStatus
import base.ErrorType
import base.UniversalDeviceInfo
import app.tasks.ConnectionManager
import devices.DeviceFilter
import app.devices.DeviceRegistry
import devices.toConnectionState
import devices.toDeviceInfo
import history.ConnectHistory
import app.connection.observer.ConnectionLogger
import model.Connection
import model.PairingMethod
import app.cast.devices.ConnectedDeviceHolder
import app.cast.devices.PendingIds
import selection.SelectedDevice
import app.device.registry.DeviceSessionRegistry
import support.DeviceChecks
import tracking.ConnectTrigger
import utils.AppLogger

// type 0 publishes the channel list carried by the payload; any other type dispatches the device command.
class DeviceEventTask(
    val payload: DeviceCommand,
    val type: Int
) : Runnable {
    /**
     * Type 0 never reads payload.type; otherwise payload.type.ordinal picks the branch, and any
     * ordinal above 5 throws NoWhenBranchMatchedException out of run.
     */
    override fun run() {
        when (type) {
            0 -> {
                val data = payload.arg0
                // Only a ChannelList carries its own forceUpdate flag; a bare list never forces,
                // and any other payload becomes an empty, unforced list.
                val result: Pair<List<Any?>, Boolean> = when (data) {
                    is DeviceSignals.ChannelList -> Pair(data.channels.toMutableList(), data.forceUpdate)
                    is List<*> -> Pair(data.toMutableList(), false)
                    else -> Pair(emptyList<Any?>(), false)
                }
                var channels = result.first
                val forceUpdate = result.second
                // An empty, unforced payload with no refresh pending is dropped, leaving
                // channelList, the timeout and the pending flag as they were.
                if (ChannelRepository.refreshPending.value || forceUpdate || channels.isNotEmpty()) {
                    // Once the flag is cleared, later empty payloads are ignored unless forced or
                    // non-empty.
                    ChannelRepository.cancelTimeout()
                    ChannelRepository.refreshPending.value = false
                    val device = SelectedDevice.current()
                    // With no selected device the payload is discarded, an empty list is emitted
                    // with forceUpdate true, and channelList.value is left unchanged.
                    if (device == null) {
                        ChannelRepository.emit(
                            ChannelRepository.ChannelState(emptyList(), ChannelRepository.Source.Device, true)
                        )
                    } else {
                        // The cache is read only when the device sent nothing and DeviceChecks
                        // allows it for that device.
                        if (channels.isEmpty() && DeviceChecks.canLoadCachedChannels(device)) {
                            channels = ChannelCache.load(ChannelRepository.appContext, device.id)
                        }
                        // Each element must be a ChannelInfo or the cast throws; its position in
                        // the list is passed to the mapper as the index.
                        val items = channels.mapIndexed { index, item ->
                            ChannelItemMapper.map(item as ChannelInfo, index)
                        }
                        // channelList is set before the state is emitted, so a collector reading
                        // channelList sees the same items.
                        ChannelRepository.channelList.value = items
                        ChannelRepository.emit(
                            ChannelRepository.ChannelState(items, ChannelRepository.Source.Device, forceUpdate)
                        )
                    }
                }
            }

            else -> {
                when (payload.type.ordinal) {
                    0 -> {
                        @Suppress("UNCHECKED_CAST")
                        val devices = payload.arg0 as List<UniversalDeviceInfo>
                        // All registry changes run under the ConnectionManager lock; direct reads
                        // of DeviceRegistry.devices also take the DeviceRegistry lock.
                        synchronized(ConnectionManager) {
                            DeviceRegistry.sync(devices)
                            ConnectedDeviceHolder.persist()
                            DeviceSessionRegistry.refresh(ConnectionManager.displayOptions())
                            // Listeners are notified only after the registry, persisted device and
                            // sessions are updated.
                            ConnectionManager.notifyDeviceList()
                            val googleTvCount = DeviceRegistry.googleTvCount()
                            val displayed = DeviceFilter.visible(ConnectionManager.displayOptions()).size
                            // rawCount is the unfiltered registry size and displayed is the
                            // filtered count; both are logged only when at least one Google TV
                            // device is present.
                            if (googleTvCount > 0) {
                                val rawCount = synchronized(DeviceRegistry) {
                                    DeviceRegistry.devices.size
                                }
                                AppLogger.log(
                                    "Connect|GOOGLE_TV|device_list",
                                    "sync raw=$rawCount googleTv=$googleTvCount display=$displayed"
                                )
                            }
                        }
                    }

                    1 -> {
                        val info = payload.arg0 as UniversalDeviceInfo
                        val lastStatus = payload.arg1 as DeviceStatus
                        synchronized(ConnectionManager) {
                            val newState = lastStatus.toConnectionState()
                            val index = DeviceRegistry.indexOf(info)
                            // An unknown device only produces a warning; no state changes and
                            // nothing is persisted or notified.
                            if (index == null) {
                                val message = "device not in list " + ConnectionLogger.describeInfo(info) +
                                    " status=" + lastStatus
                                AppLogger.warn(ConnectionLogger.tag(info.brand, "status_udc"), message)
                            } else {
                                // If the index is out of range, getOrNull yields null and the
                                // update is skipped.
                                val item = synchronized(DeviceRegistry) {
                                    DeviceRegistry.devices.getOrNull(index)
                                }
                                if (item != null) {
                                    val userDisconnects = PendingIds.ids
                                    // CONNECTED for a device the user is disconnecting leaves its
                                    // status unchanged; the id stays in PendingIds until a
                                    // DISCONNECTED arrives.
                                    if (userDisconnects.contains(item.id) && newState == Connection.State.CONNECTED) {
                                        AppLogger.log(
                                            "Connect|" + (info.brand?.name ?: "ALL") + "|status_udc",
                                            "ignore stale CONNECTED during user disconnect ${item.id}"
                                        )
                                        ConnectedDeviceHolder.persist()
                                        ConnectionManager.notifyDeviceList()
                                    } else if (item.id == ConnectionManager.pendingDeviceId &&
                                        newState == Connection.State.DISCONNECTED &&
                                        item.status == Connection.State.CONNECTING
                                    ) {
                                        // DISCONNECTED for the pending device while it is
                                        // CONNECTING is dropped without persisting or notifying.
                                        AppLogger.log(
                                            "Connect|" + (info.brand?.name ?: "ALL") + "|status_udc",
                                            "ignore stale DISCONNECTED during connect ${item.id}"
                                        )
                                    } else {
                                        // Captured before status is overwritten, so the block
                                        // below runs only on entry into CONNECTED, not on repeated
                                        // CONNECTED reports.
                                        val wasConnected = item.status == Connection.State.CONNECTED
                                        // The connect timer is reset as soon as the pending device
                                        // leaves CONNECTING, whichever state it moves to.
                                        if (newState != Connection.State.CONNECTING &&
                                            item.id == ConnectionManager.pendingDeviceId
                                        ) {
                                            ConnectionManager.resetConnectTimer()
                                        }
                                        val oldState = item.status
                                        // Transition work runs only on a real state change;
                                        // persisting, refreshing and notifying below run either
                                        // way.
                                        if (oldState != newState) {
                                            AppLogger.log(
                                                "Connect|" + (info.brand?.name ?: "ALL") + "|status_udc",
                                                "${item.id} $oldState -> $newState"
                                            )
                                            item.status = newState
                                            val itemInfo = item.universalDevice
                                            itemInfo.status = lastStatus
                                            if (newState == Connection.State.DISCONNECTED) {
                                                // Clearing the pairing method and the PendingIds
                                                // entry lets a later CONNECTED for this device be
                                                // accepted.
                                                item.pinCode = PairingMethod.UNKNOWN
                                                userDisconnects.remove(item.id)
                                            } else if (newState == Connection.State.PAIRING &&
                                                item.pinCode == PairingMethod.UNKNOWN
                                            ) {
                                                // brands at ordinals 1 and 13 pair on the first screen, all others by PIN
                                                val brandOrdinal = itemInfo.brand.ordinal
                                                // Set only while the method is UNKNOWN, so a method
                                                // already stored by REQUIRE_PAIRING is kept.
                                                item.pinCode = if (brandOrdinal != 1 && brandOrdinal != 13) {
                                                    PairingMethod.PIN_CODE
                                                } else {
                                                    PairingMethod.FIRST_SCREEN
                                                }
                                            }
                                            ConnectionManager.dispatchEvent(
                                                Connection.Event.DEVICE_STATUS,
                                                newState,
                                                item.toDeviceInfo()
                                            )
                                            DeviceSessionRegistry.updateState(item.toDeviceInfo(), newState)
                                            if (newState == Connection.State.CONNECTED) {
                                                val session = DeviceSessionRegistry.sessionFor(item.toDeviceInfo())
                                                // A session is started only for tracked devices
                                                // whose session is not already active.
                                                if (DeviceSessionRegistry.isTracked(item.toDeviceInfo()) &&
                                                    !session.isActive()
                                                ) {
                                                    session.start(item.toDeviceInfo(), ConnectionManager.displayOptions())
                                                }
                                            }
                                        }
                                        if (newState == Connection.State.CONNECTED && !wasConnected) {
                                            // This stores info.id, while the history entry below
                                            // uses item.id.
                                            ConnectionManager.spUtils.putString("SP_LAST_CONNECT_DEVICE_ID", info.id)
                                            val registered = DeviceRegistry.findById(item.id)
                                            // With no registered match, no history entry is
                                            // written.
                                            if (registered != null) {
                                                ConnectHistory.record(
                                                    registered,
                                                    ConnectTrigger.STATUS_UPDATE,
                                                    ConnectHistory.lookup(registered.id)
                                                )
                                            }
                                        }
                                        ConnectedDeviceHolder.persist()
                                        DeviceSessionRegistry.refresh(ConnectionManager.displayOptions())
                                        ConnectionManager.notifyDeviceList()
                                    }
                                }
                            }
                        }
                    }

                    2 -> {
                        val value = payload.arg0
                        val extras = payload.arg1
                        synchronized(ConnectionManager) {
                            if (extras == DeviceSignals.Capability.VOLUME_CAPABILITY) {
                                ConnectionManager.onVolumeCapabilityChanged(value)
                            } else if (extras === DeviceSignals.Request.REQUIRE_PAIRING) {
                                // A null result logs a warning and leaves the lock without any
                                // change.
                                var result = ConnectionManager.resolveDeviceResult(value) ?: run {
                                    AppLogger.warn(
                                        "Connect|ALL|pair",
                                        "REQUIRE_PAIRING but device not found param=${value?.javaClass?.simpleName ?: "null"}"
                                    )
                                    return@synchronized
                                }
                                val deviceItem = result.first
                                val pinMethod = result.second
                                // Devices already CONNECTED ignore pairing requests entirely.
                                if (deviceItem.status == Connection.State.CONNECTED) {
                                    AppLogger.log(
                                        "Connect|" + (deviceItem.universalDevice.brand?.name ?: "ALL") + "|pair",
                                        "ignore REQUIRE_PAIRING already connected ${deviceItem.id}"
                                    )
                                    return@synchronized
                                }
                                // The pairing method is updated on every request; status and timer
                                // change only on entry into PAIRING, but the event is dispatched
                                // each time.
                                deviceItem.pinCode = pinMethod
                                val str0 = deviceItem.universalDevice.brand?.name ?: "ALL"
                                AppLogger.log("Connect|$str0|pair", "REQUIRE_PAIRING method=$pinMethod ${deviceItem.id}")
                                if (deviceItem.status != Connection.State.PAIRING) {
                                    deviceItem.status = Connection.State.PAIRING
                                    deviceItem.universalDevice.status = DeviceStatus.PAIRING
                                    if (deviceItem.id == ConnectionManager.pendingDeviceId) {
                                        ConnectionManager.resetConnectTimer()
                                    }
                                }
                                ConnectionManager.dispatchEvent(
                                    Connection.Event.DEVICE_STATUS,
                                    Connection.State.PAIRING,
                                    deviceItem.toDeviceInfo()
                                )
                                ConnectedDeviceHolder.persist()
                                DeviceSessionRegistry.refresh(ConnectionManager.displayOptions())
                                ConnectionManager.notifyDeviceList()
                            }
                        }
                    }

                    3 -> {
                        // Wi-Fi state is refreshed before the change handler runs; neither call
                        // holds the ConnectionManager lock here.
                        ConnectionManager.updateWifiState()
                        ConnectionManager.onWifiStateChanged(ConnectionManager)
                    }

                    // Ordinal 4 is deliberately a no-op so it does not reach the throwing branch.
                    4 -> Unit

                    5 -> {
                        val error = payload.arg1 as ErrorType
                        val param = payload.arg0
                        synchronized(ConnectionManager) {
                            // An error for an unknown device is only logged.
                            val device = DeviceRegistry.findByParam(param)
                            if (device != null) {
                                val brand = device.universalDevice.brand
                                val description = ConnectionLogger.describeItem(device)
                                ConnectionLogger.log("error", "type=$error $description", brand)
                                // Every error marks the device DISCONNECTED; auto-connect is told
                                // only about CONNECT_FAILED.
                                ConnectionManager.updateStatus(device.id, Connection.State.DISCONNECTED)
                                if (error == ErrorType.CONNECT_FAILED) {
                                    AutoConnectManager.onConnectFailed(device.universalDevice)
                                }
                                // Mapped by ErrorType ordinal; ordinal 3 and any ordinal above 6
                                // report OTHER.
                                val reason = when (error.ordinal) {
                                    0 -> Connection.Failure.CONNECT_FAILED
                                    1 -> Connection.Failure.PIN_VERITY_FAILED
                                    2 -> Connection.Failure.CONNECTION_CLOSED
                                    4 -> Connection.Failure.PAIRING_BLOCKED
                                    5 -> Connection.Failure.TOO_MANY_PAIRED_DEVICES
                                    6 -> Connection.Failure.PAIRING_REJECTED
                                    else -> Connection.Failure.OTHER
                                }
                                ConnectionManager.dispatchEvent(Connection.Event.ERROR, reason, device.toDeviceInfo())
                            } else {
                                val paramName = param?.javaClass?.simpleName
                                ConnectionLogger.log("error", "type=$error param=$paramName", null)
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
