/*
 * Starts casting a media item for a session tag, first repairing or refreshing the device's
 * secondary session when the device registry supports it. The session is looked up by tag and may
 * be replaced by one built on the secondary device, in which case it is stored in both facade
 * maps. Any failure while refreshing or rebuilding reports play started as false to the listener
 * and stops there. On success a CastStartTask always runs on the main thread with the final
 * session and a flag telling whether a cold reconnect happened.
 */
package app.cast2

import app.cast.CastStartTask
import app.device.registry.DeviceSessionRegistry
import app.tasks.ConnectionManager
import app.ui4.Logger2
import app.ui4.MainThread
import brand.profile.BrandProfileRegistry
import brand.profile.CastType
import device.model.DeviceItem
import remote.common.media.MediaItem

suspend fun castStartCoroutine(
    tag: String,
    device: DeviceItem,
    provider: CastProvider,
    item: MediaItem,
) {
    // With no session stored for the tag the call returns at once, and no listener callback is
    // made.
    var session = CastFacade.sessionsById[tag] ?: return
    var rebuilt = false
    var needPlayer = true
    // Unsupported devices skip all secondary handling and start with the stored session, rebuilt
    // false.
    if (DeviceSessionRegistry.isSupported(device)) {
        val handler = DeviceSessionRegistry.handlerFor(device)
        // The secondary link is re-forwarded when the handler is inactive, or when it is active
        // but its session lacks a secondary device.
        if (!handler.isActive()) {
            Logger2.logDebug("CastFacade", "castStart rebind secondary brand=${device.universalDevice.brand}")
            handler.forwardLegacy(device, ConnectionManager.getDevicesByStatus())
        } else if (handler.getSession()?.secondaryDevice == null) {
            Logger2.logDebug("CastFacade", "castStart rebind secondary: missing cast endpoint")
            handler.forwardLegacy(device, ConnectionManager.getDevicesByStatus())
        }
        // A cold reconnect needs a Google Cast device and the facade flag saying the receiver UI
        // was lost.
        val coldReconnect = DeviceSessionRegistry.isSupported(device) &&
            BrandProfileRegistry.getCastType(device) == CastType.GOOGLE_CAST &&
            CastFacade.castReceiverUiLost
        if (coldReconnect) {
            Logger2.logDebug("CastFacade", "castStart cold reconnect: castReceiverUiLost")
            // The handler is stopped before the forced refresh (second argument true).
            handler.stop()
            // Kind 0 reports play loading for tag on the main thread before the refresh.
            // The merged FavoriteUpdateTask, case 0.
            MainThread.runOnMainThread { CastFacade.castListener?.onPlayLoading(tag) }
            val refreshed = handler.refreshSessions(ConnectionManager.getDevicesByStatus(), true)
            // The lost-UI flag stays set on failure, so the next attempt takes the cold path
            // again.
            if (!refreshed) {
                Logger2.logDebug("CastFacade", "castStart cold reconnect secondary session not ready")
                // The merged ActionRunnable, case 1.
                MainThread.runOnMainThread { CastFacade.castListener?.onPlayStarted(tag, false) }
                return
            }
            // The flag is cleared only after a successful refresh, and rebuilt is passed on to
            // CastStartTask.
            CastFacade.castReceiverUiLost = false
            rebuilt = true
        } else if (!handler.isConnected()) {
            Logger2.logDebug("CastFacade", "castStart waiting secondary session")
            // The merged WebRtcStartTask, case 1.
            MainThread.runOnMainThread { CastFacade.castListener?.onPlayLoading(tag) }
            val refreshed = handler.refreshSessions(ConnectionManager.getDevicesByStatus(), false)
            if (!refreshed) {
                Logger2.logDebug("CastFacade", "castStart secondary session not ready")
                // The merged TaskRunner, case 9.
                MainThread.runOnMainThread { CastFacade.castListener?.onPlayStarted(tag, false) }
                return
            }
        } else {
            // An already connected handler needs no new player, so the rebuild below then happens
            // only if the session has no media player.
            needPlayer = false
        }
        val secondary = handler.getSession()?.secondaryDevice
        // Rebuild the session on the secondary device when it has no player or its session was just refreshed
        if (secondary != null && provider is MediaPlayerCastProvider &&
            (session.mediaPlayer == null || needPlayer)
        ) {
            // A device with the same id in the current status list is preferred over the stored
            // secondary object.
            val target = ConnectionManager.getDevicesByStatus()
                .firstOrNull { it.id == secondary.id } ?: secondary
            val newSession = provider.createSession(target, tag)
            // On failure the old session stays in both maps.
            if (newSession == null || newSession.mediaPlayer == null) {
                Logger2.logDebug("CastFacade", "castStart rebuild session failed secondary=${target.name}")
                // The merged DispatchTask, case 6.
                MainThread.runOnMainThread { CastFacade.castListener?.onPlayStarted(tag, false) }
                return
            }
            session = newSession
            // The session is stored under both the tag and the device id, so either lookup returns
            // the rebuilt one.
            CastFacade.sessionsById[tag] = session
            CastFacade.sessionsByDevice[device.id] = session
            Logger2.logDebug("CastFacade", "castStart session rebuilt via secondary=${target.name}")
        }
    }
    MainThread.runOnMainThread(
        CastStartTask(tag, item, device, provider, session, rebuilt, 1)
    )
}
