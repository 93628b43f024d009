/*
 * Casts media to an Amazon Fire receiver through FireReceiverController and relays the player's
 * events to one CastPlayer listener. load stores the session id and listener in the object's
 * shared fields, checks that the receiver is ready, and then starts playback. statusCallback maps
 * receiver states to playback states, and its progress events record the last position used for
 * relative seeks. Only one cast is tracked at a time: a new load replaces the stored session, and
 * stop or disconnect clear it so that later receiver events are dropped. Volume and mute are
 * delegated to CastVolumeHelper.
 */
package app.cast2

import app.cast.player.CastPlayer
import app.cast.player.CastSessionState
import app.ui4.Logger2
import cast.session.LGSession
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.dalvevan.lg.remote.receiver.fire.cast.CastStatusListener
import com.dalvevan.lg.remote.receiver.fire.cast.CastType
import com.dalvevan.lg.remote.receiver.fire.cast.PlayerState
import device.model.DeviceItem
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import kotlin.math.max

object FireCastSession : CastProvider {

    /**
     * Set by load and cleared by stop and disconnect; while it is null, statusCallback ignores
     * every event.
     */
    private var currentSessionId: String? = null
    private var listener: CastPlayer? = null
    /**
     * Last position reported by onProgress and the base for relative seeks; it is reset to 0
     * whenever the session changes.
     */
    private var lastPosition: Long = 0L

    val statusCallback : CastStatusListener = object : CastStatusListener {
        override fun onStatusChange(state: PlayerState) {
            // Events that arrive with no active session are discarded, so they never reach a
            // listener from an earlier cast.
            val id = currentSessionId ?: return
            when (state) {

                PlayerState.PLAYING -> {
                    listener?.onPlayStatusUpdate(
                        id,
                        CastSessionState.PlaybackState.PLAYING
                    )
                }

                PlayerState.PAUSE -> {
                    listener?.onPlayStatusUpdate(
                        id,
                        CastSessionState.PlaybackState.PAUSE
                    )
                }

                PlayerState.BUFFERING -> {
                    listener?.onPlayStatusUpdate(
                        id,
                        CastSessionState.PlaybackState.BUFFERING
                    )
                }

                PlayerState.STOP_VIDEO,
                PlayerState.STOP_AUDIO,
                PlayerState.STOP_IMAGE,
                PlayerState.IDLE -> {
                    listener?.onPlayStatusUpdate(
                        id,
                        CastSessionState.PlaybackState.IDLE
                    )
                }

                // A receiver error is reported as IDLE, the same state the stop and idle events
                // produce.
                PlayerState.ERROR -> {
                    listener?.onPlayStatusUpdate(
                        id,
                        CastSessionState.PlaybackState.IDLE
                    )
                }

                PlayerState.PROGRESS -> { /* ignore, handled via onProgress */ }
            }
        }

        override fun onProgress(position: Long, duration: Long) {
            val id = currentSessionId ?: return
            lastPosition = position
            listener?.onPlayProgress(id, position, duration)
        }

    }

    override fun createSession(
        device: DeviceItem,
        sessionId: String
    ): LGSession {
        // Never returns null despite the interface's nullable type; the session carries only the
        // id given.
        return LGSession(sessionId, null, null)
    }

    override fun load(
        sessionId: String,
        device: DeviceItem,
        lgSession: LGSession,
        mediaItem: MediaItem,
        url: String,
        listener: CastPlayer?,
        serveFileOverLan: Boolean
    ) {
        // The previous session's id, listener and position are replaced before anything is sent,
        // so events from now on are reported under the new id.
        currentSessionId = sessionId
        this.listener = listener
        lastPosition = 0L
        // Bundles the arguments so the readiness and start callbacks work on the values captured
        // by this call, not on the shared fields that a later load may overwrite.
        val pendingCast = PendingCast(sessionId, device, mediaItem, url, listener)
        val amazonDevice = FireReceiverController.resolveAmazonDevice(pendingCast.device)
        // Loading is signalled before the readiness check, so the listener sees loading even when
        // the receiver then turns out not to be ready.
        pendingCast.listener?.onPlayLoading(pendingCast.sessionId)
        FireReceiverController.checkReceiverStateForCast(
            amazonDevice,
            { amazonReady ->
                if (amazonReady) {
                    FireReceiverController.playMedia(
                        pendingCast.url,
                        // As the merged CastRunnable (kind 0) has it: images play as IMAGE, every
                        // other item as VIDEO.
                        if (pendingCast.mediaItem is ImageItem) CastType.IMAGE else CastType.VIDEO,
                        pendingCast.mediaItem.title,
                        // The merged MultiCaseLambda (2): the start's result goes to the stats and the listener.
                        { success, _ -> MediaPlayedCallback(success, pendingCast).run() }
                    )
                } else {
                    // When the receiver is not ready, the status listener is detached and the
                    // caller is told the session is idle; nothing is played.
                    Logger2.logError("FireCastSession", "Amazon receiver not ready", null)
                    FireReceiverController.removeCastStatusListener(statusCallback)

                    pendingCast.listener?.onPlayStatusUpdate(
                        pendingCast.sessionId,
                        CastSessionState.PlaybackState.IDLE
                    )
                }
            }
        )
    }

    override fun play(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?
    ) {
        // The result goes to the listener passed in, not to the one stored by load.
        FireReceiverController.play(
            // The merged LambdaAdapter (2).
            { success, _ -> listener?.onPlayResumed(sessionId, success) }
        )
    }

    override fun pause(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?
    ) {
        FireReceiverController.pause(
            // The merged SwitchedComposeFunction (2).
            { success, _ -> listener?.onPlayPaused(sessionId, success) }
        )
    }

    override fun stop(
        sessionId: String,
        device: DeviceItem,
        session: LGSession,
        listener: CastPlayer?
    ) {
        FireReceiverController.cancelReceiverOnlineWait()
        // The merged MultiCaseLambda, case 1.
        FireReceiverController.stopCast { success, _ -> listener?.onPlayStopped(sessionId, success) }
        // The shared fields are cleared without waiting for the stop result. The lambda above
        // captured the caller's listener, so the result still reaches it.
        currentSessionId = null
        this.listener = null
        lastPosition = 0L
    }

    override fun setMute(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?,
        mute: Boolean
    ) {
        CastVolumeHelper.setMute(sessionId, session, listener, mute)
    }

    override fun volumeUp(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?
    ) {
        CastVolumeHelper.volumeUp(sessionId, session, listener)
    }

    override fun volumeDown(
        sessionId: String,
        session: LGSession,
        listener: CastPlayer?
    ) {
        CastVolumeHelper.volumeDown(sessionId, session, listener)
    }

    override fun seekTo(
        sessionId: String,
        session: LGSession,
        positionMs: Long,
        listener: (() -> Unit)?
    ) {
        // -100 and -101 request a 10 s step back or forward from the last reported position
        val resolvedPosition = when (positionMs) {
            -100L -> max(0L, lastPosition - 10000L)
            -101L -> lastPosition + 10000L
            else -> positionMs
        }
        // Example: with lastPosition at 5000, -100 gives max(0, -5000) = 0 and -101 gives 15000.
        // Any other value, including other negatives, is passed on as an absolute position, and no
        // upper bound is applied here.
        FireReceiverController.seekTo(
            resolvedPosition,
            // The merged LazyGridPredicates (kind 2): the result is not used.
            { _, _ -> listener?.invoke() }
        )
    }

    /**
     * Clears the same fields as stop but sends no stop command. Receiver events after this point
     * are dropped.
     */
    override fun disconnect() {
        FireReceiverController.onDeviceDisconnected()
        currentSessionId = null
        this.listener = null
        lastPosition = 0L
    }
    /**
     * Snapshot of one load request, handed to the readiness and start callbacks.
     */
    data class PendingCast(
        val sessionId: String,
        val device: DeviceItem,
        val mediaItem: MediaItem,
        val url: String,
        val listener: CastPlayer?
    )
}
