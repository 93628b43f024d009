/*
 * Routes cast commands for the connected device to a CastProvider chosen by the device's brand.
 * CastStateCollector fills and clears the session maps, currentSessionId and castType on connect
 * and idle, and the methods here only read them. Each session command looks the session up by id
 * and resolves the provider on every call, doing nothing when either is missing. castStart also
 * reports start failures to castPlayer before launching the provider's castMedia on the shared
 * scope.
 */
package app.cast

import app.cast.analytics.CastDeviceType
import app.cast.analytics.CastStatistics
import app.cast.analytics.StatsHolder
import app.cast.brand.BrandResolver
import app.cast.brand.CastBrand
import app.cast.hooks.CastHooks
import app.cast.player.CastImpl
import app.cast.CastPlayer
import app.cast.secondary.CastSessionRegistry
import app.cast.session.CastMediaItem
import app.common.util.Logger2
import app.connection.CastFeatureFlags
import app.core2.ComposeFlags
import app.lambda.FactorySupplier
import app.tabs.Tabs
import app.ui.CastProviderInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import util.Helpers

// Cast facade: device sessions, cast start/stop and session playback control.
object CastFacade : CastImpl<String> {

    val providerLazy =
        lazy(CastProviderInit(5))
    val fallbackProviderLazy =
        lazy(Tabs(1))
    val scope: CoroutineScope =
        CoroutineScope(ComposeFlags.mainContext())

    /**
     * Holds the connected device's deviceId, so it keys sessionsByDevice, not sessionsById.
     */
    var currentSessionId: String? = null
    var castPlayer: CastPlayer? = null
    var castType: CastBrand? = null
    /**
     * Set only by a FOR_TV_NAVIGATION stop on a Google Cast device that still has a secondary
     * session, and reset to false when the connection goes idle.
     */
    @Volatile var receiverUiLost: Boolean = false

    /**
     * The same CastMediaItem sits in both maps: here under deviceId, and in sessionsById under the
     * millisecond session id made on connect.
     */
    val sessionsByDevice: HashMap<String, CastMediaItem> = HashMap()
    val sessionsById: HashMap<String, CastMediaItem> = HashMap()

    val isCasting: Boolean
        get() = StatsHolder.getInstance().currentItem() != null


    /**
     * Does nothing when no item is current. Otherwise it sends one end event typed by the item's
     * class, re-enables the StatsHolder player, and then handles the secondary session according
     * to reason.
     */
    fun stopCast(reason: ComposableRenderer) {
        if (StatsHolder.getInstance().currentItem() == null) return
        when (StatsHolder.getInstance().currentItem()) {
            is ImageItem -> CastStatistics.sendEndEvent(CastDeviceType.PHOTO)
            is VideoItem -> CastStatistics.sendEndEvent(CastDeviceType.VIDEO)
            is WebsiteMediaItem -> CastStatistics.sendEndEvent(CastDeviceType.WEB)
        }
        StatsHolder.getInstance().setEnabled(true)

        when (reason) {
            ComposableRenderer.MEDIA_AND_DISCONNECT_CH2,
            ComposableRenderer.FOR_TV_NAVIGATION -> {
                // Without a connected device, the end event and re-enable above have still
                // happened.
                val device = CastFeatureFlags.connectedDevice() ?: return
                if (CastSessionRegistry.hasSession(device)) {
                    CastSessionRegistry.sessionFor(device).disconnect()
                }
                // hasSession is checked after disconnect, so the flag is set only if the registry
                // still lists the device.
                if (reason == ComposableRenderer.FOR_TV_NAVIGATION &&
                    CastSessionRegistry.hasSession(device) &&
                    BrandResolver.brandOf(device) == CastBrand.GOOGLE_CAST
                ) {
                    receiverUiLost = true
                    Logger2.log("CastFacade", "castReceiverUiLost=true device=${device.name}")
                }
            }

            ComposableRenderer.MEDIA_ONLY -> Unit
        }
    }

    fun stopCastWithDisconnect(disconnect: Boolean) {
        stopCast(
            if (disconnect) ComposableRenderer.MEDIA_AND_DISCONNECT_CH2
            else ComposableRenderer.MEDIA_ONLY
        )
    }

    override fun pauseSession(sessionId: String) {
        val session = sessionsById[sessionId] ?: return
        val provider = getProvider() ?: return
        provider.seek(sessionId, session, castPlayer)
    }

    override fun resumeSession(sessionId: String) {
        val device = CastFeatureFlags.connectedDevice() ?: return
        val session = sessionsById[sessionId] ?: return
        val provider = getProvider() ?: return
        provider.startPlayback(sessionId, device, session, castPlayer)
    }

    override fun stopSession(sessionId: String) {
        val session = sessionsById[sessionId] ?: return
        val provider = getProvider() ?: return
        provider.stop(sessionId, session, castPlayer)
    }

    override fun playSession(sessionId: String) {
        val session = sessionsById[sessionId] ?: return
        val provider = getProvider() ?: return
        provider.pause(sessionId, session, castPlayer)
    }

    override fun seekSession(position: Long, sessionId: String) {
        val session = sessionsById[sessionId] ?: return
        val provider = getProvider() ?: return
        // Passes FactorySupplier(2) where the other commands pass castPlayer.
        provider.setVolumeLevel(sessionId, session, position, FactorySupplier(2))
    }

    override fun endSession(sessionId: String) {
        val session = sessionsById[sessionId] ?: return
        val provider = getProvider() ?: return
        provider.requestVolume(sessionId, session, castPlayer)
    }

    override fun setMuted(sessionId: String, muted: Boolean) {
        val session = sessionsById[sessionId] ?: return
        val provider = getProvider() ?: return
        provider.setPlaybackState(sessionId, session, castPlayer, muted)
    }

    /**
     * The hook fires before any check, even if the cast then fails.
     */
    fun castStart(sessionId: String, item: MediaItem) {
        CastHooks.onCastStart()
        val device = CastFeatureFlags.connectedDevice() ?: run {
            Logger2.log("CastFacade", "castStart no connected device")
            return
        }
        // Only this case and the missing-session case notify castPlayer; having no device just
        // logs.
        val provider = getProvider() ?: run {
            Logger2.log("CastFacade", "castStart no provider brand=${device.universalDevice.description}")
            castPlayer?.notifyStartFailed(sessionId, false)
            return
        }
        // The session registered on connect is only checked for presence; castMedia gets the
        // device and item, not the session.
        sessionsById[sessionId] ?: run {
            Logger2.log("CastFacade", "castStart missing lgSession sessionId=$sessionId")
            castPlayer?.notifyStartFailed(sessionId, false)
            return
        }
        scope.launch {
            provider.castMedia(sessionId, device, item)
        }
    }

    /**
     * Uses the connected device's current brand, not castType; no device or OTHER yields null.
     */
    fun getProvider(): CastProvider? {
        val device = CastFeatureFlags.connectedDevice() ?: return null
        return when (BrandResolver.brandOf(device)) {
            CastBrand.ROKU -> RokuCastProvider
            CastBrand.FIRE_TV -> FireCastProvider
            CastBrand.GOOGLE_CAST -> GoogleCastProvider
            CastBrand.DLNA_FALLBACK -> Helpers.mediaPlayerCastProvider
            CastBrand.OTHER -> null
        }
    }
}
