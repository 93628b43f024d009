/*
 * Starts a cast for a known session and media item. When the device has a secondary cast session,
 * it first makes sure that session is usable: it rebinds it if it is not ready or has no endpoint
 * device, does a cold reconnect for Google Cast after the receiver UI was lost, or waits for the
 * session to come up. If the provider can rebuild sessions, it then reopens the provider session
 * through the secondary endpoint and stores the result in both CastFacade maps. Every path that
 * does not bail out posts a kind-0 CastTask to the main thread, and that task performs the actual
 * start.
 */
package app.cast

import brand.BrandResolver
import brand.CastBrand
import com.dalvevan.webmirror.MediaItemRunnable
import app.reconnect.ConnectionManager
import app.device.DeviceItem
import log.Logger2
import log.MainHandler
import remote.common.media.MediaItem
import session.CastSessionRegistry

/**
 * Body of `CastFacade.castStart`: makes sure the secondary cast session is ready,
 * rebuilds the provider session through it when needed, then posts the actual
 * cast start to the main thread.
 */
suspend fun castStart(
    sessionId: String,
    device: DeviceItem,
    provider: CastProvider,
    mediaItem: MediaItem
) {
    // An unknown session id ends the call with nothing posted, not even a failure task.
    var session = CastFacade.sessionsById[sessionId] ?: return
    // This is set only after a successful cold reconnect, and it reaches CastTask as its reconnect
    // flag.
    var coldReconnected = false
    if (CastSessionRegistry.hasSession(device)) {
        val secondary = CastSessionRegistry.getSession(device)
        if (!secondary.isReady()) {
            Logger2.log(
                "CastFacade",
                "castStart rebind secondary brand=${device.universalDevice.description}"
            )
            // The rebind is given the current device list from ConnectionManager.
            secondary.rebind(device, ConnectionManager.getDevicesByStatus())
        } else {
            // Session is ready but has lost its endpoint device: rebind to restore it.
            val endpoint = secondary.endpoint()
            if (endpoint?.device == null) {
                Logger2.log("CastFacade", "castStart rebind secondary: missing cast endpoint")
                secondary.rebind(device, ConnectionManager.getDevicesByStatus())
            }
        }
        // False only when the secondary session already existed and no wait was needed.
        var waited = true
        // hasSession is checked again after the possible rebind. The cold-reconnect path is taken
        // only for Google Cast devices while CastFacade reports the receiver UI as lost.
        if (CastSessionRegistry.hasSession(device) &&
            BrandResolver.brandOf(device) == CastBrand.GOOGLE_CAST &&
            CastFacade.receiverUiLost
        ) {
            Logger2.log("CastFacade", "castStart cold reconnect: castReceiverUiLost")
            secondary.clearReceiverUi()
            MainHandler.post(FavoriteAddTask(sessionId, mediaItem))
            val devices = ConnectionManager.getDevicesByStatus()
            // awaitReady suspends here with true, while the waiting branch passes false. On
            // failure a task is posted and castStart returns, so no CastTask is posted.
            if (!secondary.awaitReady(devices, true)) {
                Logger2.log("CastFacade", "castStart cold reconnect secondary session not ready")
                MainHandler.post(FavoriteSyncTask(sessionId, mediaItem))
                return
            }
            // The flag is cleared only after success, so a failed cold reconnect leaves it set for
            // the next castStart.
            CastFacade.receiverUiLost = false
            coldReconnected = true
        } else if (secondary.hasSession()) {
            waited = false
        } else {
            Logger2.log("CastFacade", "castStart waiting secondary session")
            MainHandler.post(TextDispatchTask(sessionId, mediaItem))
            val devices = ConnectionManager.getDevicesByStatus()
            if (!secondary.awaitReady(devices, false)) {
                Logger2.log("CastFacade", "castStart secondary session not ready")
                MainHandler.post(RemoteConnectTask(sessionId, mediaItem))
                return
            }
        }
        val endpointDevice = secondary.endpoint()?.device
        // A rebuild happens when the provider supports it and either the session has no player or
        // a wait or cold reconnect just happened. For example, an already-live secondary session
        // with a player sets waited to false, so the existing session is kept.
        if (endpointDevice != null && provider is RebuildableCastProvider &&
            (session.player == null || waited)
        ) {
            // Prefer the device known to ConnectionManager with the same id.
            val secondaryDevice = ConnectionManager.getDevicesByStatus()
                .firstOrNull { it.deviceId == endpointDevice.deviceId }
                ?: endpointDevice
            val rebuilt = provider.openSession(secondaryDevice, sessionId)
            if (rebuilt == null || rebuilt.player == null) {
                Logger2.log("CastFacade", "castStart rebuild session failed secondary=${secondaryDevice.name}")
                MainHandler.post(MediaItemRunnable(sessionId, mediaItem))
                return
            }
            // Both maps are updated so that lookups by session id and by device id return the same
            // rebuilt session.
            CastFacade.sessionsById[sessionId] = rebuilt
            CastFacade.sessionsByDevice[device.deviceId] = rebuilt
            Logger2.log("CastFacade", "castStart session rebuilt via secondary=${secondaryDevice.name}")
            session = rebuilt
        }
    }
    // This is reached both when the device has no secondary session and after a successful rebuild
    // or check. Kind 0 selects the cast-start branch.
    MainHandler.post(
        CastTask(sessionId, mediaItem, device, provider, session, coldReconnected, 0)
    )
}
