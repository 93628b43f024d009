/*
 * Turns each hub event carried by a DeviceCommand into updates to the shared device records, and
 * then tells listeners about them. run switches on payload.type. Most branches hold the
 * ConnectionManager monitor while they read and write DeviceRegistry records,
 * DeviceSessionRegistry, PendingIds and ConnectionManager's pending-connect state. Branches that
 * change a record end with the same three calls in the same order:
 * DeviceSelector.selectAndConnect, then DeviceSessionRegistry.forwardDevices with the devices by
 * status, then ConnectionManager.notifyDeviceList. That way selection, sessions and UI listeners
 * all see the state after the change.
 */
package app.channel.apps

import app.autoconnect.AutoConnectManager
import app.cast.devices.DeviceSelector
import app.cast.devices.PendingIds
import app.connection.observer.ConnectionLogger
import app.device.CommandResult
import app.device.HubDevice
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.device.DeviceStatus
import app.device.registry.DeviceSessionRegistry
import app.devices.DeviceRegistry
import app.devices.DeviceSelection
import app.devices.copyRecord
import app.devices.toConnectionState
import app.tasks.ConnectionManager
import app.ui4.Logger2
import device.model.ConnectionEvent
import device.model.DeviceFlag
import history.ConnectHistory
import tracking.ConnectTrigger

// Applies one hub event to the connection manager's records, on the manager's thread. (The
// minifier merged the channel-list task into this class as its type 0: see ChannelListTask.)
class DeviceEventTask(
    val payload: DeviceCommand,
    val type: Int
) : Runnable {
    /**
     * payload.type picks the branch; events that change no record are ignored.
     */
    override fun run() {
        // The casts of payload.data and payload.value in each branch assume the hub put the
        // matching types there for that event type. A mismatch throws ClassCastException out of
        // run.
        when (payload.type) {
            DeviceCommand.EventType.DEVICE_LIST -> {
                @Suppress("UNCHECKED_CAST")
                val devices = payload.data as List<HubDevice>
                // Holding ConnectionManager's monitor keeps the registry sync, reselection and
                // notification from interleaving with other status or pairing updates that lock
                // the same object.
                synchronized(ConnectionManager) {
                    DeviceRegistry.sync(devices)
                    // This is called after sync, so device selection runs on the new list rather
                    // than the old one.
                    DeviceSelector.selectAndConnect()
                    DeviceSessionRegistry.forwardDevices(ConnectionManager.getDevicesByStatus())
                    ConnectionManager.notifyDeviceList()
                    // Counts appear only in a debug line, and only when at least one Google TV
                    // device is known. Raw is the registry size and display is the number of
                    // groups after groupDevices, so for example raw=4 googleTv=2 display=3 shows
                    // two entries shown as one.
                    val googleTvCount = DeviceRegistry.googleTvCount()
                    val displayed = DeviceSelection.groupDevices(ConnectionManager.getDevicesByStatus()).size
                    if (googleTvCount > 0) {
                        // DeviceRegistry's own monitor is taken while ConnectionManager's is
                        // already held. Code that nests these two locks keeps this outer-to-inner
                        // order.
                        val rawCount = synchronized(DeviceRegistry) {
                            DeviceRegistry.devices.size
                        }
                        Logger2.logDebug(
                            "Connect|GOOGLE_TV|device_list",
                            "sync raw=$rawCount googleTv=$googleTvCount display=$displayed"
                        )
                    }
                }
            }

            // payload.data is the hub's device and payload.value is its raw DeviceStatus. The raw
            // status is mapped to a ConnectionState before it is compared with the record.
            DeviceCommand.EventType.DEVICE_STATUS -> {
                val info = payload.data as HubDevice
                val lastStatus = payload.value as DeviceStatus
                synchronized(ConnectionManager) {
                    val newState = lastStatus.toConnectionState()
                    val index = DeviceRegistry.indexOfDeviceId(info.id)
                    // If no record has this device id, only a warning is logged. Nothing is
                    // changed and no listener is told.
                    if (index == null) {
                        val message = "device not in list " + ConnectionLogger.describeDeviceInfo(info) +
                            " status=" + lastStatus
                        Logger2.logWarning(ConnectionLogger.buildTag(info.brand, "status_udc"), message)
                    } else {
                        // getOrNull returns null for an index outside the list. In that case the
                        // whole update is skipped silently.
                        val item = synchronized(DeviceRegistry) {
                            DeviceRegistry.devices.getOrNull(index)
                        }
                        if (item != null) {
                            // These are ids whose disconnect the user asked for. While an id is in
                            // this set, a CONNECTED report for it is treated as stale.
                            val userDisconnects = PendingIds.pendingIds
                            if (userDisconnects.contains(item.id) && newState == ConnectionEvent.ConnectionState.CONNECTED) {
                                Logger2.logDebug(
                                    "Connect|" + (info.brand?.name ?: "ALL") + "|status_udc",
                                    "ignore stale CONNECTED during user disconnect ${item.id}"
                                )
                                // The CONNECTED report is dropped, but selection and the device
                                // list are still refreshed.
                                DeviceSelector.selectAndConnect()
                                ConnectionManager.notifyDeviceList()
                            } else if (item.id == ConnectionManager.pendingDeviceId &&
                                newState == ConnectionEvent.ConnectionState.DISCONNECTED &&
                                item.status == ConnectionEvent.ConnectionState.CONNECTING
                            ) {
                                // Example: the record is CONNECTING, its id equals
                                // pendingDeviceId, and DISCONNECTED arrives. That report is logged
                                // and dropped, with no refresh, so the attempt in progress is not
                                // cut short.
                                Logger2.logDebug(
                                    "Connect|" + (info.brand?.name ?: "ALL") + "|status_udc",
                                    "ignore stale DISCONNECTED during connect ${item.id}"
                                )
                            } else {
                                // This is read before status is overwritten below. The history
                                // check further down needs the state from before the event.
                                val wasConnected = item.status == ConnectionEvent.ConnectionState.CONNECTED
                                // Any outcome other than CONNECTING for the pending device stops
                                // its connect timer, including a repeat of the same state.
                                if (newState != ConnectionEvent.ConnectionState.CONNECTING &&
                                    item.id == ConnectionManager.pendingDeviceId
                                ) {
                                    ConnectionManager.resetConnectTimer()
                                }
                                val oldState = item.status
                                // Records, listeners and sessions are touched only when the mapped
                                // state really changes. A repeated status skips straight to the
                                // refresh calls.
                                if (oldState != newState) {
                                    Logger2.logDebug(
                                        "Connect|" + (info.brand?.name ?: "ALL") + "|status_udc",
                                        "${item.id} $oldState -> $newState"
                                    )
                                    item.status = newState
                                    val itemInfo = item.universalDevice
                                    // The raw DeviceStatus is stored next to the mapped state, so
                                    // the two fields on the record stay in step.
                                    itemInfo.status = lastStatus
                                    if (newState == ConnectionEvent.ConnectionState.DISCONNECTED) {
                                        item.signal = DeviceFlag.UNKNOWN
                                        // When DISCONNECTED arrives, the user-disconnect mark is
                                        // cleared, so a later CONNECTED for this id is accepted
                                        // again.
                                        userDisconnects.remove(item.id)
                                    } else if (newState == ConnectionEvent.ConnectionState.PAIRING &&
                                        item.signal == DeviceFlag.UNKNOWN
                                    ) {
                                        // brands at ordinals 1 and 13 pair on the first screen, all others by PIN
                                        val brandOrdinal = itemInfo.brand.ordinal
                                        // A pairing method is chosen only if none is known yet.
                                        // For example, ordinal 5 gets PIN_CODE and ordinal 13 gets
                                        // FIRST_SCREEN, and a method already set by
                                        // REQUIRE_PAIRING is kept.
                                        item.signal = if (brandOrdinal != 1 && brandOrdinal != 13) {
                                            DeviceFlag.PIN_CODE
                                        } else {
                                            DeviceFlag.FIRST_SCREEN
                                        }
                                    }
                                    // Each receiver is handed the result of its own copyRecord
                                    // call rather than item itself.
                                    ConnectionManager.dispatchEvent(
                                        ConnectionEvent.EventType.DEVICE_STATUS,
                                        newState,
                                        copyRecord(item)
                                    )
                                    DeviceSessionRegistry.setStatus(copyRecord(item), newState)
                                    // On a change to CONNECTED, the device's session handler is
                                    // given the device list, but only if the device is supported
                                    // and that handler is not already active.
                                    if (newState == ConnectionEvent.ConnectionState.CONNECTED) {
                                        val session = DeviceSessionRegistry.handlerFor(copyRecord(item))
                                        if (DeviceSessionRegistry.isSupported(copyRecord(item)) &&
                                            !session.isActive()
                                        ) {
                                            session.forwardLegacy(copyRecord(item), ConnectionManager.getDevicesByStatus())
                                        }
                                    }
                                }
                                // This is true only on a move into CONNECTED, since wasConnected
                                // holds the old state. The last-connected id is saved and a
                                // history entry with trigger STATUS_UPDATE is written, if the
                                // registry finds the device.
                                if (newState == ConnectionEvent.ConnectionState.CONNECTED && !wasConnected) {
                                    ConnectionManager.spUtils.putString("SP_LAST_CONNECT_DEVICE_ID", info.id)
                                    val registered = DeviceRegistry.findByDeviceId(item.id)
                                    if (registered != null) {
                                        ConnectHistory.record(
                                            registered,
                                            ConnectTrigger.STATUS_UPDATE,
                                            ConnectHistory.lookup(registered.id)
                                        )
                                    }
                                }
                                DeviceSelector.selectAndConnect()
                                DeviceSessionRegistry.forwardDevices(ConnectionManager.getDevicesByStatus())
                                ConnectionManager.notifyDeviceList()
                            }
                        }
                    }
                }
            }

            // payload.value picks which kind of custom event this is, and payload.data carries its
            // argument.
            DeviceCommand.EventType.CUSTOM -> {
                val value = payload.data
                val extras = payload.value
                synchronized(ConnectionManager) {
                    if (extras == DeviceEvent.CapabilityKey.VOLUME_CAPABILITY) {
                        ConnectionManager.onVolumeCapabilityChanged(value)
                    } else if (extras === DeviceEvent.EventKey.REQUIRE_PAIRING) {
                        // resolveDeviceResult gives a pair of the record and its pairing method.
                        // If it gives null, the code logs the argument's class name and
                        // return@synchronized leaves the branch with nothing changed.
                        var result = ConnectionManager.resolveDeviceResult(value) ?: run {
                            Logger2.logWarning(
                                "Connect|ALL|pair",
                                "REQUIRE_PAIRING but device not found param=${value?.javaClass?.simpleName ?: "null"}"
                            )
                            return@synchronized
                        }
                        val deviceItem = result.first
                        val pinMethod = result.second
                        // A device that is already connected does not go back to PAIRING.
                        if (deviceItem.status == ConnectionEvent.ConnectionState.CONNECTED) {
                            Logger2.logDebug(
                                "Connect|" + (deviceItem.universalDevice.brand?.name ?: "ALL") + "|pair",
                                "ignore REQUIRE_PAIRING already connected ${deviceItem.id}"
                            )
                            return@synchronized
                        }
                        // The signal is always replaced by the method the hub reports, even when
                        // the record is already PAIRING.
                        deviceItem.signal = pinMethod
                        val str0 = deviceItem.universalDevice.brand?.name ?: "ALL"
                        Logger2.logDebug("Connect|$str0|pair", "REQUIRE_PAIRING method=$pinMethod ${deviceItem.id}")
                        // Status is set, and the pending connect timer reset, only on the first
                        // REQUIRE_PAIRING. The PAIRING event below is sent every time, so a
                        // repeated request with a new method still reaches listeners.
                        if (deviceItem.status != ConnectionEvent.ConnectionState.PAIRING) {
                            deviceItem.status = ConnectionEvent.ConnectionState.PAIRING
                            deviceItem.universalDevice.status = DeviceStatus.PAIRING
                            if (deviceItem.id == ConnectionManager.pendingDeviceId) {
                                ConnectionManager.resetConnectTimer()
                            }
                        }
                        ConnectionManager.dispatchEvent(
                            ConnectionEvent.EventType.DEVICE_STATUS,
                            ConnectionEvent.ConnectionState.PAIRING,
                            copyRecord(deviceItem)
                        )
                        DeviceSelector.selectAndConnect()
                        DeviceSessionRegistry.forwardDevices(ConnectionManager.getDevicesByStatus())
                        ConnectionManager.notifyDeviceList()
                    }
                }
            }

            // Unlike the branches that change records, this one calls into ConnectionManager
            // without taking its monitor.
            DeviceCommand.EventType.WIFI -> {
                ConnectionManager.updateWifiState()
                ConnectionManager.onWifiStateChanged(ConnectionManager)
            }

            // Network changes, discovery and cast-connection notices change no record here.
            DeviceCommand.EventType.NETWORK, DeviceCommand.EventType.DISCOVERING,
            DeviceCommand.EventType.CONNECTION, DeviceCommand.EventType.DEVICE_CUSTOM_EVENT -> Unit

            // payload.value is the hub's CommandResult and payload.data is the parameter used to
            // find the affected device.
            DeviceCommand.EventType.ERROR -> {
                val error = payload.value as CommandResult
                val param = payload.data
                synchronized(ConnectionManager) {
                    val device = DeviceRegistry.findByParam(param)
                    if (device != null) {
                        val brand = device.universalDevice.brand
                        val description = ConnectionLogger.describeItem(device)
                        ConnectionLogger.logMessage("error", "type=$error $description", brand)
                        // Every error that matches a device marks that device DISCONNECTED before
                        // the error is mapped and sent out.
                        ConnectionManager.updateDeviceStatus(device.id, ConnectionEvent.ConnectionState.DISCONNECTED)
                        // Only CONNECT_FAILED is reported to AutoConnectManager. TIME_OUT is sent
                        // to listeners as CONNECT_FAILED below but does not reach this call.
                        if (error == CommandResult.CONNECT_FAILED) {
                            AutoConnectManager.onConnectFailed(device.universalDevice)
                        }
                        // The hub's errors by name; the rest report OTHER.
                        val reason = when (error) {
                            // Example: TIME_OUT maps to CONNECT_FAILED, UNAUTHORIZED maps to
                            // PIN_VERITY_FAILED, and a value not listed maps to OTHER.
                            CommandResult.CONNECT_FAILED, CommandResult.TIME_OUT -> ConnectionEvent.ErrorType.CONNECT_FAILED
                            CommandResult.UNAUTHORIZED, CommandResult.PIN_VERITY_FAILED -> ConnectionEvent.ErrorType.PIN_VERITY_FAILED
                            CommandResult.BLOCKED -> ConnectionEvent.ErrorType.PAIRING_BLOCKED
                            CommandResult.TOO_MANY_PAIRED_DEVICES -> ConnectionEvent.ErrorType.TOO_MANY_PAIRED_DEVICES
                            else -> ConnectionEvent.ErrorType.OTHER
                        }
                        ConnectionManager.dispatchEvent(ConnectionEvent.EventType.ERROR, reason, copyRecord(device))
                    } else {
                        // With no matching device, only the parameter's class name is logged. No
                        // status is changed and no event is sent.
                        val paramName = param?.javaClass?.simpleName
                        ConnectionLogger.logMessage("error", "type=$error param=$paramName", null)
                    }
                }
            }

        }
    }
}
