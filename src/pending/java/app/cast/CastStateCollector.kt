/*
 * Mirrors each connection status into CastFacade's shared state, ignoring statuses other than IDLE
 * and CONNECTED. On CONNECTED it resolves the brand's provider, opens a secondary session when the
 * registry has one, and creates a CastMediaItem. It registers that item in both facade maps and,
 * when a castPlayer exists, as its active session. On IDLE it releases the remembered provider,
 * clears active secondary sessions, unregisters the session from the maps and the player, and
 * resets currentSessionId and castType. Player session edits in both branches are made while
 * holding the player's lock.
 */
package app.cast

import app.cast.brand.BrandResolver
import app.cast.brand.CastBrand
import app.cast.player.CastProgress
import app.cast.secondary.CastSessionRegistry
import app.cast.session.CastMediaItem
import app.common.util.Logger2
import app.connection.CastFeatureFlags
import app.device.DeviceEvent.DeviceStatus
import app.reconnect.ConnectionManager
import kotlinx.coroutines.flow.FlowCollector
import util.Helpers

// Reacts to the device connection state: opens a cast session when a device connects
// and tears the current session down when the connection goes idle.
object CastStateCollector : FlowCollector<DeviceStatus> {

    override suspend fun emit(status: DeviceStatus) {
        when (status) {
            DeviceStatus.IDLE -> {
                CastFacade.receiverUiLost = false
                // Releases the provider of the brand saved at connect rather than re-resolving the
                // device; OTHER releases nothing.
                CastFacade.castType?.let { castType ->
                    val provider: CastProvider? = when (castType) {
                        CastBrand.ROKU -> RokuCastProvider
                        CastBrand.FIRE_TV -> FireCastProvider
                        CastBrand.GOOGLE_CAST -> GoogleCastProvider
                        CastBrand.DLNA_FALLBACK -> Helpers.mediaPlayerCastProvider
                        CastBrand.OTHER -> null
                    }
                    provider?.release()
                }
                CastSessionRegistry.sessions.values.forEach { secondary ->
                    if (secondary.isActive()) secondary.clear()
                }
                // currentSessionId is the deviceId, the sessionsByDevice key; the player and
                // sessionsById are cleaned only if that map still held an entry.
                CastFacade.currentSessionId?.let { sessionId ->
                    CastFacade.sessionsByDevice.remove(sessionId)?.let { removed ->
                        CastFacade.castPlayer?.let { player ->
                            val removedId = removed.sessionId()
                            synchronized(player) {
                                Logger2.log("CastPlayer", "onSessionEnd sessionId=$removedId")
                                player.setEnabled(false)
                                if (player.sessions.containsKey(removedId)) {
                                    player.sessions.remove(removedId)
                                }
                                if (player.activeSessionId == removedId) {
                                    // Cleared only when it still points at the removed session, so
                                    // a different active id is kept.
                                    player.activeSessionId = null
                                }
                            }
                        }
                        CastFacade.sessionsById.remove(removed.sessionId())
                    }
                }
                CastFacade.currentSessionId = null
                CastFacade.castType = null
            }

            DeviceStatus.CONNECTED -> {
                val device = CastFeatureFlags.connectedDevice() ?: return
                // Set before any early return, so a failed setup still leaves it pointing at the
                // device; IDLE then finds no map entry and just resets it.
                CastFacade.currentSessionId = device.deviceId
                val item = BrandResolver.match(device) ?: return
                val castType = BrandResolver.brandOf(device)
                val provider: CastProvider = when (castType) {
                    CastBrand.ROKU -> RokuCastProvider
                    CastBrand.FIRE_TV -> FireCastProvider
                    CastBrand.GOOGLE_CAST -> GoogleCastProvider
                    CastBrand.DLNA_FALLBACK -> Helpers.mediaPlayerCastProvider
                    CastBrand.OTHER -> null
                } ?: return
                CastFacade.castType = castType
                val secondary = CastSessionRegistry.sessionFor(device)
                if (CastSessionRegistry.hasSession(device) && !secondary.isActive()) {
                    secondary.open(device, ConnectionManager.sessionKey())
                }
                // Millisecond timestamp as a decimal string; it keys sessionsById and
                // player.sessions, unlike the deviceId key of sessionsByDevice.
                val sessionId = System.currentTimeMillis().toString()
                val hasSecondary = CastSessionRegistry.hasSession(device)
                val secondaryDevice = secondary.endpoint()?.device()
                // Three outcomes: with no secondary session it creates on the device itself, a
                // secondary with an endpoint device creates on that device, and a secondary
                // without one yields null.
                val session = when {
                    !hasSecondary -> provider.createSession(device, sessionId)
                    secondaryDevice != null -> provider.createSession(secondaryDevice, sessionId)
                    else -> null
                } ?: if (hasSecondary) {
                    if (secondaryDevice == null) {
                        Logger2.log("CastFacade", "createSession failed brand=${item.brand} no secondary DLNA")
                        return
                    }
                    CastMediaItem(sessionId, null, null).also {
                        Logger2.log("CastFacade", "createSession deferred brand=${item.brand} secondary=${secondaryDevice.name}")
                    }
                } else {
                    null
                }
                if (session == null) {
                    Logger2.log("CastFacade", "createSession failed brand=${item.brand}")
                    return
                }
                CastFacade.sessionsByDevice[device.deviceId] = session
                CastFacade.sessionsById[sessionId] = session
                CastFacade.castPlayer?.let { player ->
                    val state = CastProgress.PlaybackState.IDLE
                    synchronized(player) {
                        Logger2.log("CastPlayer", "onSessionStarted session=$sessionId state=$state")
                        // An existing CastProgress for this id is kept; the id becomes active
                        // either way.
                        if (!player.sessions.containsKey(sessionId)) {
                            player.sessions[sessionId] = CastProgress(session)
                        }
                        player.activeSessionId = sessionId
                    }
                }
                val via = secondaryDevice?.let { "secondary=${it.name}" } ?: "primary"
                Logger2.log("CastFacade", "session started brand=${item.brand} castType=$castType via=$via")
            }

            else -> Unit
        }
    }
}
