/*
 * Keeps CastFacade's session state in step with device connection changes by collecting
 * ConnectedDeviceHolder's connection-state flow into a single collector. On DISCONNECTED it
 * disconnects the previous provider, clears active session handlers and removes the device's
 * session from both maps and from castListener. On CONNECTED it picks a provider from the device's
 * CastType, creates an LGSession on the device or on its secondary DLNA device, stores it in both
 * maps and makes it castListener's current player. Any other state is ignored, and
 * collectConnectionState suspends for as long as the flow keeps emitting.
 */
package app.cast2

import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastSessionState
import app.device.registry.DeviceSessionRegistry
import app.tasks.ConnectionManager
import app.ui4.Logger2
import brand.profile.BrandProfileRegistry
import cast.session.LGSession
import device.model.ConnectionEvent
import device.model.DeviceItem
import kotlinx.coroutines.flow.FlowCollector

object CastInitCoroutine {

    suspend fun collectConnectionState() {
        ConnectedDeviceHolder.connectionStateFlow.collect(SessionEventCollector)
    }

    object SessionEventCollector : FlowCollector<ConnectionEvent.ConnectionState> {

        override suspend fun emit(connectionState: ConnectionEvent.ConnectionState) {
            when (connectionState) {
                ConnectionEvent.ConnectionState.DISCONNECTED -> {
                    CastFacade.castReceiverUiLost = false
                    // Read before currentCastType is cleared below; if no cast type was recorded,
                    // for example because CONNECTED found no provider, nothing is disconnected.
                    val prev = CastFacade.currentCastType?.let { CastFacade.providerForCastType(it) }
                    if (prev != null) {
                        prev.disconnect()
                    }
                    // Only handlers that report themselves active are cleared.
                    for (handler in DeviceSessionRegistry.handlers.values) {
                        if (handler.isActive()) {
                            handler.clear()
                        }
                    }
                    // currentSessionId holds the device id, so this removes the entry keyed by
                    // device in sessionsByDevice. The matching sessionsById entry is removed below
                    // by the session's own id, which must equal the timestamp key it was stored
                    // under.
                    val id = CastFacade.currentSessionId
                    if (id != null) {
                        val s = CastFacade.sessionsByDevice.remove(id)
                        if (s != null) {
                            val listener = CastFacade.castListener
                            if (listener != null) {
                                val sessionId = s.id
                                // Locks on the listener, as on CONNECTED, so the players map and
                                // currentKey change together; currentKey is cleared only if it
                                // still points at this session, so another current player stays
                                // untouched.
                                synchronized(listener) {
                                    Logger2.logDebug("CastPlayer", "onSessionEnd sessionId=$sessionId")
                                    listener.stopPlay(false)
                                    if (listener.players.containsKey(sessionId)) {
                                        listener.players.remove(sessionId)
                                    }
                                    if (listener.currentKey == sessionId) {
                                        listener.currentKey = null
                                    }
                                }
                            }
                            CastFacade.sessionsById.remove(s.id)
                        }
                    }
                    // Both are reset even when no session was found, so the next CONNECTED starts
                    // from a cleared state.
                    CastFacade.currentSessionId = null
                    CastFacade.currentCastType = null
                }
                ConnectionEvent.ConnectionState.CONNECTED -> {
                    val cd = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
                    cd?.let { device ->
                        CastFacade.currentSessionId = device.id
                        val profile = BrandProfileRegistry.getProfileForDevice(device)
                        if (profile != null) {
                            val castType = BrandProfileRegistry.getCastType(device)
                            val provider = CastFacade.providerForCastType(castType)
                            if (provider != null) {
                                CastFacade.currentCastType = castType
                                val registry = DeviceSessionRegistry
                                val handler = registry.handlerFor(device)
                                // A handler is fetched for every device, but it is given the
                                // legacy device list only when the registry supports the device
                                // and the handler is not already active.
                                if (DeviceSessionRegistry.isSupported(device) && !handler.isActive()) {
                                    handler.forwardLegacy(device, ConnectionManager.getDevicesByStatus())
                                }
                                // Session ids are the current time in milliseconds as text,
                                // separate from the device id used as the key in sessionsByDevice.
                                val sessionId = System.currentTimeMillis().toString()
                                val hasSecondary = DeviceSessionRegistry.isSupported(device)
                                val dlnaSecondary: DeviceItem? = handler.getSession()?.secondaryDevice
                                // There are three cases: a supported device with a secondary DLNA
                                // device gets a session on that secondary; a supported device
                                // without one gets null; any other device gets a session on
                                // itself.
                                var lgSession: LGSession? = when {
                                    hasSecondary && dlnaSecondary != null -> {
                                        provider.createSession(dlnaSecondary, sessionId)
                                    }
                                    hasSecondary -> {
                                        null
                                    }
                                    else -> {
                                        provider.createSession(device, sessionId)
                                    }
                                }
                                // Traced outcomes: a supported device with no secondary logs and
                                // returns, storing nothing. A supported device whose secondary
                                // createSession returned null gets a placeholder session. An
                                // unsupported device whose createSession returned null falls
                                // through to the failure log below.
                                if (lgSession == null && hasSecondary) {
                                    if (dlnaSecondary == null) {
                                        Logger2.logDebug("CastFacade", "createSession failed brand=" + profile.brand + " no secondary DLNA")
                                        // Because let is inline, this returns from emit, so
                                        // currentCastType stays set but no session is stored.
                                        return
                                    }
                                    // Session is created later, once the secondary DLNA device is ready
                                    lgSession = LGSession(sessionId, null, null)
                                    Logger2.logDebug("CastFacade", "createSession deferred brand=" + profile.brand + " secondary=" + dlnaSecondary.name)
                                }
                                if (lgSession == null) {
                                    Logger2.logDebug("CastFacade", "createSession failed brand=" + profile.brand)
                                } else {
                                    CastFacade.sessionsByDevice[device.id] = lgSession
                                    CastFacade.sessionsById[sessionId] = lgSession
                                    val listener = CastFacade.castListener
                                    if (listener != null) {
                                        val sessionId2 = sessionId
                                        // Under the listener lock, an existing player for this id
                                        // is kept as it is, but currentKey always moves to the new
                                        // session.
                                        synchronized(listener) {
                                            Logger2.logDebug("CastPlayer", "onSessionStarted session=$sessionId2 state=${CastSessionState.PlaybackState.IDLE}")
                                            if (!listener.players.containsKey(sessionId2)) {
                                                listener.players[sessionId2] = CastSessionState(lgSession)
                                            }
                                            listener.currentKey = sessionId2
                                        }
                                    }
                                    val suffix = if (dlnaSecondary != null) "secondary=" + dlnaSecondary.name else "primary"
                                    Logger2.logDebug("CastFacade", "session started brand=" + profile.brand + " castType=" + castType + " via=" + suffix)
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
