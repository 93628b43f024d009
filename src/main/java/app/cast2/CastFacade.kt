/*
 * Routes cast commands from the player layer to the CastProvider that matches the connected
 * device's CastType. It also holds the shared cast state that CastInitCoroutine fills in when the
 * connection changes: the two session maps, the current ids, the cast type and the listener. Every
 * control call except startCast looks up the LGSession by id in sessionsById, resolves the
 * provider again from the connected device and forwards the call; if either is missing, the call
 * does nothing. startCast hands the actual load to castStartCoroutine on the shared scope, so its
 * outcome reaches castListener later. updateMediaMode ends tracked playback, reports it to
 * CastStats and, for some modes, stops the device's session handler.
 */
package app.cast2

import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastController
import app.cast.player.CastPlayer
import app.device.registry.DeviceSessionRegistry
import app.ui4.Logger2
import brand.profile.BrandProfileRegistry
import brand.profile.CastType
import cast.session.LGSession
import cast.stats.CastEventType
import cast.stats.CastStats
import cast.stats.CastStatsHolder
import device.cache.DeviceCaches
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.pairing.CastProviderHolder
import cast.stats.CastStatsContext
import com.dalvevan.lg.remote.app.LGApplication
import remote.common.utils.DeviceUtils

object CastFacade : CastController<String> {
    private val castProvider: CastProvider? by lazy {
        val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
        val profile = device?.let { BrandProfileRegistry.getProfileForDevice(it) }
        if (device != null && profile != null) providerForCastType(
            BrandProfileRegistry.getCastType(device)
        ) else null
    }

    // Never read; FirePhoneReceiver, FireReceiverProvider and CastReceiverProvider are missing from
    // the first commit, so these lines stand as comments until they come in:
    // private val receiverProvider: CastReceiverProvider? by lazy {
    //     // A Fire phone is checked before any other Fire device; any other device gets no receiver.
    //     if (FireServiceSupplier.getInstance().isFirePhone()) FirePhoneReceiver.instance as CastReceiverProvider else if (FireServiceSupplier.getInstance().isFireDevice()) FireReceiverProvider.instance as CastReceiverProvider else null
    // }

    /**
     * The local media source (the media server on the first free port from 19985); the Application
     * starts its server. Built by the merged ProviderFactory, case 0.
     */
    @JvmField
    val mediaContext: Lazy<CastStatsContext> =
        lazy { CastStatsContext(LGApplication.instance, DeviceUtils.findAvailablePort(19985)) }

    /**
     * Recomputed on every read from the device connected at that moment, so it can differ from the
     * provider for currentCastType, and it is null while nothing is connected.
     */
    val provider: CastProvider?
        get() {
            val cd = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
            return if (cd == null) null else CastFacade.providerForCastType(BrandProfileRegistry.getCastType(cd))
        }

    fun providerForCastType(castType: CastType): CastProvider? {
        // Mapped by ordinal, so reordering the CastType entries changes the mapping; ordinal 4
        // has no provider and any other value throws.
        return when (castType.ordinal) {
            0 -> CastProviderHolder.mediaPlayerCastProvider
            1 -> GoogleCastProvider
            2 -> FireCastSession
            3 -> RokuCastProvider
            4 -> null
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Holds the connected device's id, not a generated session id. CastInitCoroutine stores
     * device.id here on CONNECTED, even when no session is then created, and on DISCONNECTED uses
     * it as the key into sessionsByDevice before resetting it to null.
     */
    var currentSessionId: String? = null

    /**
     * Set to true by updateMediaMode only for FOR_TV_NAVIGATION on a supported Google Cast device,
     * and reset to false on every DISCONNECTED event; it is volatile so a write on one thread is
     * seen by readers on other threads.
     */
    @Volatile
    var castReceiverUiLost: Boolean = false

    /**
     * Receives play-start results and provider callbacks; CastInitCoroutine also synchronizes on
     * this object while it edits its players map and currentKey.
     */
    @JvmField
    var castListener: CastPlayer? = null

    /**
     * Set on CONNECTED only after a provider was found for the type, and read on DISCONNECTED to
     * pick the provider to disconnect before it is cleared.
     */
    var currentCastType: CastType? = null

    /**
     * Replaced rather than reused once cancelled; read it only through scope.
     */
    private var currentScope: CoroutineScope = CoroutineScope(SupervisorJob())

    /** The cast scope; the Application cancels it when it ends, and a later start gets a new one. */
    val scope: CoroutineScope
        /**
         * Synchronized so that two callers who find a cancelled scope at the same time share one
         * replacement; SupervisorJob keeps one failing cast coroutine from cancelling its
         * siblings.
         */
        @Synchronized get() {
            if (!currentScope.isActive) currentScope = CoroutineScope(SupervisorJob())
            return currentScope
        }
    /**
     * Both maps point at the same LGSession: sessionsByDevice is keyed by device id and
     * sessionsById by the millisecond-timestamp session id created on CONNECTED, and every command
     * method looks sessions up in sessionsById.
     */
    val sessionsByDevice: HashMap<String, LGSession> = HashMap()
    val sessionsById: HashMap<String, LGSession> = HashMap()

    fun hasCurrentMedia(): Boolean {
        return CastStatsHolder.getTracker().currentItem != null
    }

    /**
     * Does nothing unless the tracker holds a current item. Otherwise it reports the end of the
     * cast by item type (an item of none of the three types reports nothing) and stops tracked
     * playback. Only for MEDIA_AND_DISCONNECT_CH2 or FOR_TV_NAVIGATION does it also stop the
     * connected device's session handler, and only when the registry supports that device, so
     * MEDIA_ONLY stops just the local tracking.
     */
    fun updateMediaMode(mode: ProfileListenerRegistry) {
        if (CastStatsHolder.getTracker().currentItem != null) {
            val currentMedia = CastStatsHolder.getTracker().currentItem
            if (currentMedia is ImageItem) {
                CastStats.reportCastEnd(CastEventType.PHOTO)
            } else if (currentMedia is VideoItem) {
                CastStats.reportCastEnd(CastEventType.VIDEO)
            } else if (currentMedia is WebsiteMediaItem) {
                CastStats.reportCastEnd(CastEventType.WEB)
            }
            CastStatsHolder.getTracker().stopPlay(true)

            if (mode === ProfileListenerRegistry.MEDIA_AND_DISCONNECT_CH2 || mode === ProfileListenerRegistry.FOR_TV_NAVIGATION) {
                val cd = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
                if (cd != null) {
                    if (DeviceSessionRegistry.isSupported(cd)) {
                        DeviceSessionRegistry.handlerFor(cd).stop()
                    }
                    // Example: FOR_TV_NAVIGATION with a supported Google Cast device stops the
                    // handler and marks the receiver UI as lost; the same mode with any other cast
                    // type only stops the handler.
                    if (mode === ProfileListenerRegistry.FOR_TV_NAVIGATION &&
                        DeviceSessionRegistry.isSupported(cd) &&
                        BrandProfileRegistry.getCastType(cd) === CastType.GOOGLE_CAST
                    ) {
                        castReceiverUiLost = true
                        Logger2.logDebug("CastFacade", "castReceiverUiLost=true device=" + cd.name)
                    }
                }
            }
        }
    }

    /**
     * true maps to MEDIA_AND_DISCONNECT_CH2 and false to MEDIA_ONLY, so this path never sets
     * castReceiverUiLost.
     */
    fun castMediaAndDisconnect(shouldDisconnect: Boolean) {
        updateMediaMode(if (shouldDisconnect) ProfileListenerRegistry.MEDIA_AND_DISCONNECT_CH2 else ProfileListenerRegistry.MEDIA_ONLY)
    }

    /**
     * Checks run in this order: with no connected device it only logs; with no provider, or no
     * session for sessionId, it reports onPlayStarted(sessionId, false) to castListener if one is
     * set. Only when both exist is castStartCoroutine launched on scope, and the method returns
     * before the load finishes.
     */
    override fun startCast(sessionId: String, mediaItem: MediaItem) {
        // The secondary device cache is invoked before the connected device is read, even when the
        // call then ends early.
        DeviceCaches.secondaryCache.invoke()
        val cd = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
        if (cd == null) {
            Logger2.logDebug("CastFacade", "castStart no connected device")
            return
        }

        // With no provider and no castListener, the call ends without reporting anything.
        val provider2 = this.provider
        if (provider2 == null) {
            Logger2.logDebug("CastFacade", "castStart no provider brand=" + cd.universalDevice.brand)
            val listener = castListener
            if (listener != null) {
                listener.onPlayStarted(sessionId, false)
                return
            }
        } else {
            val session = sessionsById.get(sessionId)
            if (session != null) {
                scope.launch { castStartCoroutine(sessionId, cd, provider2, mediaItem) }
                return
            }
            Logger2.logDebug("CastFacade", "castStart missing lgSession sessionId=" + sessionId)
            val listener2 = castListener
            if (listener2 != null) {
                listener2.onPlayStarted(sessionId, false)
            }
        }
    }

    /**
     * This method and the other control methods share one shape: a session missing from
     * sessionsById or a null provider makes the call a no-op, and castListener is passed through
     * as it is, possibly null.
     */
    override fun volumeDown(sessionId: String) {
        val session = sessionsById.get(sessionId)
        if (session != null) {
            val provider2 = this.provider
            if (provider2 != null) {
                provider2.volumeDown(sessionId, session, castListener)
            }
        }
    }

    /**
     * Unlike the other controls, stop also needs a connected device, which it passes to the
     * provider's stop.
     */
    override fun stop(sessionId: String) {
        val cd = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
        if (cd != null) {
            val session = sessionsById.get(sessionId)
            if (session != null) {
                val provider2 = this.provider
                if (provider2 != null) {
                    provider2.stop(sessionId, cd, session, castListener)
                }
            }
        }
    }

    override fun pause(sessionId: String) {
        val session = sessionsById.get(sessionId)
        if (session != null) {
            val provider2 = this.provider
            if (provider2 != null) {
                provider2.pause(sessionId, session, castListener)
            }
        }
    }

    /**
     * Resume maps to the provider's play call, with the same session and listener.
     */
    override fun resume(sessionId: String) {
        val session = sessionsById.get(sessionId)
        if (session != null) {
            val provider2 = this.provider
            if (provider2 != null) {
                provider2.play(sessionId, session, castListener)
            }
        }
    }

    /**
     * The position is passed through unchanged, and with the empty callback nothing here reacts
     * when the seek completes.
     */
    override fun seek(position: Long, sessionId: String) {
        val session = sessionsById.get(sessionId)
        if (session != null) {
            val provider2 = this.provider
            if (provider2 != null) {
                provider2.seekTo(sessionId, session, position) {} // the merged SeekResolver: a callback that returns Unit
            }
        }
    }

    override fun volumeUp(sessionId: String) {
        val session = sessionsById.get(sessionId)
        if (session != null) {
            val provider2 = this.provider
            if (provider2 != null) {
                provider2.volumeUp(sessionId, session, castListener)
            }
        }
    }

    override fun setMute(sessionId: String, muted: Boolean) {
        val session = sessionsById.get(sessionId)
        if (session != null) {
            val provider2 = this.provider
            if (provider2 != null) {
                provider2.setMute(sessionId, session, castListener, muted)
            }
        }
    }
}
