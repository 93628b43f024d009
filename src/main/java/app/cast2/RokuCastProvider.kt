/*
 * Drives casting to a Roku receiver through RokuReceiverController and reports progress and state
 * to a CastPlayer listener. A load records the session and listener in the singleton's shared
 * fields, resets playback tracking, installs the play-state and ECP stop listeners, and then
 * starts the cast. It starts at once when a channel preflight has already passed, and otherwise
 * after a receiver state check. play, pause and seekTo send commands to the receiver, and seekTo
 * also updates the tracked position before the receiver confirms it. disconnect removes the
 * listeners and resets every tracked field.
 */
package app.cast2

import app.cast.player.CastPlayer
import app.cast.player.CastSessionState
import app.control.BrandDevice
import cast.session.LGSession
import com.dalvevan.lg.remote.receiver.roku.ControlType
import com.dalvevan.lg.remote.receiver.roku.PlayState
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverCastHelper
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.connectsdk.service.capability.VolumeControl
import device.model.DeviceItem
import remote.common.media.MediaItem
import remote.common.media.web.WebsiteMediaItem

/**
 * Roku / ECP cast session provider.
 *
 * The ECP stop listener reports a stop only when no stop was requested and playback has not already ended.
 */
internal object RokuCastProvider : CastProvider {

    /**
     * Holds everything startCast needs, so load can start the cast either directly or from the
     * receiver state check's callback with the same arguments.
     */
    data class PendingCast(
        val sessionId: String,
        val device: DeviceItem,
        val mediaItem: MediaItem,
        val url: String,
        val listener: CastPlayer?,
    )

    /**
     * Session and listener of the latest load; seekTo and the ECP stop listener report only while
     * both are non-null, and disconnect clears them.
     */
    internal var currentSessionId: String? = null
    internal var currentListener: CastPlayer? = null
    /**
     * Set only by stop and cleared by disconnect or a later load; while true, the ECP stop
     * listener reports nothing.
     */
    private var stopRequested: Boolean = false
    /**
     * Last known position in milliseconds; each receiver update from reportPlayState overwrites
     * it, and so does each seek target in seekTo.
     */
    internal var lastPosition: Long = 0L
    /**
     * Keeps the last positive duration, so an update that carries zero still has a usable total
     * for progress.
     */
    internal var duration: Long = 0L
    internal var playbackReady: Boolean = false
    /**
     * Set by reportStopped and by the ECP stop listener; once true, the ECP stop listener reports
     * nothing more for this load.
     */
    internal var ended: Boolean = false
    internal var playState: String = ""

    internal val idleStates = setOf("none", "stopping", "stopped")

    /**
     * The session gets the device's VolumeControl capability only when the raw device is a
     * BrandDevice; otherwise it is null.
     */
    override fun createSession(device: DeviceItem, sessionId: String): LGSession {
        val volumeControl =
            (device.universalDevice.rawDevice as? BrandDevice)?.device?.getCapability(VolumeControl::class.java)
        return LGSession(sessionId, null, volumeControl)
    }

    /**
     * Example: after an earlier duration of 60000, an update with duration 0 and position 5000
     * reports 5000 of 60000. With no duration ever seen and position 0, nothing is reported.
     */
    internal fun reportPlayState(sessionId: String, listener: CastPlayer, playState: PlayState) {
        if (playState.duration > 0L) {
            duration = playState.duration
        }
        val effectiveDuration = playState.duration.takeIf { it > 0L } ?: duration
        lastPosition = playState.position
        if (effectiveDuration > 0L || lastPosition > 0L) {
            listener.onPlayProgress(sessionId, lastPosition, effectiveDuration)
        }
    }

    /**
     * Example: with duration 60000 the final progress is 60000 of 60000. With no duration and a
     * last position of 42000 it is 42000 of 42000, and with neither it is skipped. IDLE is always
     * reported, but onPlayStopped only when the end did not come from the device.
     */
    internal fun reportStopped(sessionId: String, listener: CastPlayer, isDeviceEnd: Boolean) {
        ended = true
        val capDuration = duration.takeIf { it > 0L } ?: lastPosition.coerceAtLeast(0L)
        if (capDuration > 0L || duration > 0L) {
            val progressDuration = if (duration > 0L) duration else capDuration
            listener.onPlayProgress(sessionId, capDuration, progressDuration)
        }
        listener.onPlayStatusUpdate(sessionId, CastSessionState.PlaybackState.IDLE)
        if (!isDeviceEnd) {
            listener.onPlayStopped(sessionId, false)
        }
    }

    /**
     * isYouTube is true only for a WebsiteMediaItem whose isM3U8 is true. On success, only a
     * VideoItem gets an initial progress of 0, with the item's size as the total. On failure the
     * listener gets onPlayStarted with false.
     */
    fun startCast(pending: PendingCast) {
        pending.listener?.onPlayLoading(pending.sessionId)
        RokuReceiverCastHelper.castMediaDirect(
            device = pending.device,
            url = pending.url,
            title = pending.mediaItem.title,
            type = RokuReceiverCastHelper.castTypeFor(pending.mediaItem),
            isYouTube = pending.mediaItem is remote.common.media.web.WebsiteMediaItem &&
                (pending.mediaItem as? remote.common.media.web.WebsiteMediaItem)?.isM3U8 == true,
            callback = { success ->
                if (success) {
                    if (pending.mediaItem is remote.common.media.local.video.VideoItem) {
                        pending.listener?.onPlayProgress(pending.sessionId, 0, pending.mediaItem.size.toLong())
                        // CastVolumeHelper.maybeRefreshInfoUrl and MediaItem.isFavorite are missing
                        // from the first commit; these lines stand as comments until they come in:
                        // CastVolumeHelper.maybeRefreshInfoUrl(
                        //     pending.device,
                        //     pending.sessionId,
                        //     pending.url,
                        //     pending.mediaItem.title,
                        //     pending.mediaItem.isFavorite(pending.sessionId),
                        // )
                    }
                } else {
                    pending.listener?.onPlayStarted(pending.sessionId, false) // "Cast failed"
                }
            },
        )
    }

    override fun setMute(sessionId: String, session: LGSession, listener: CastPlayer?, mute: Boolean) {
        CastVolumeHelper.setMute(sessionId, session, listener, mute)
    }

    /**
     * Destroys the controller and removes both receiver listeners, then resets every tracked field
     * to the values a fresh load starts from.
     */
    override fun disconnect() {
        RokuReceiverController.destroy()
        RokuReceiverController.setPlayStateListener(null)
        RokuReceiverController.setEcpStopListener(null)
        currentSessionId = null
        currentListener = null
        stopRequested = false
        lastPosition = 0L
        duration = 0L
        playbackReady = false ; ended = false ; playState = ""
    }

    /**
     * The flag is set before the receiver is asked to stop, so the ECP stop listener stays silent
     * for this stop. The listener hears onPlayStopped with true only when stopPlayback calls back.
     */
    override fun stop(sessionId: String, device: DeviceItem, session: LGSession, listener: CastPlayer?) {
        stopRequested = true
        RokuReceiverController.cancelReceiverChannelWait()
        RokuReceiverController.stopPlayback { listener?.onPlayStopped(sessionId, true) }
    }

    /**
     * Load registers this as the controller's play-state listener; each PlayState is passed on to
     * PlayStateHandler.
     */
    private fun onPlayState(playState: PlayState) {
        // The body of ::onPlayState stands in the merged PlayStateHandler, case 0: the receiver's
        // states (finished, error, idle after playing, playing, paused, buffering) reach the listener.
        PlayStateHandler(1, this, RokuCastProvider::class.java, "onPlayState",
            "onPlayState(Lcom/dalvevan/lg/remote/receiver/roku/PlayState;)V", 0, 0).invoke(playState)
    }

    override fun play(sessionId: String, session: LGSession, listener: CastPlayer?) {
        RokuReceiverController.sendControl(ControlType.RESUME)
    }

    override fun pause(sessionId: String, session: LGSession, listener: CastPlayer?) {
        RokuReceiverController.sendControl(ControlType.PAUSE)
    }

    /**
     * Example: with lastPosition 4000, -100 gives 0 after clamping and -101 gives 14000. Any other
     * value is used as given.
     */
    override fun seekTo(sessionId: String, session: LGSession, positionInMs: Long, callback: (() -> Unit)?) {
        // -100 and -101 request a 10 second step back or forward from the last known position
        val targetPosition = when (positionInMs) {
            -100L -> (lastPosition - 10000).coerceAtLeast(0L)
            -101L -> lastPosition + 10000
            else -> positionInMs
        }
        // The target becomes the known position, and the state becomes buffering, before the
        // receiver confirms the seek.
        lastPosition = targetPosition
        playState = "buffering"

        // Reports go to the listener stored by load, not to any listener passed to this call, and
        // are skipped when there is no current session.
        currentListener?.let { listener ->
            val currentId = currentSessionId ?: return@let
            // Progress needs a known duration, but BUFFERING is reported even without one.
            if (duration > 0L) {
                listener.onPlayProgress(currentId, targetPosition, duration)
            }
            listener.onPlayStatusUpdate(currentId, CastSessionState.PlaybackState.BUFFERING)
        }
        RokuReceiverController.seek(targetPosition)
    }

    override fun volumeUp(sessionId: String, session: LGSession, listener: CastPlayer?) {
        CastVolumeHelper.volumeUp(sessionId, session, listener)
    }

    override fun volumeDown(sessionId: String, session: LGSession, listener: CastPlayer?) {
        CastVolumeHelper.volumeDown(sessionId, session, listener)
    }

    override fun load(
        sessionId: String,
        device: DeviceItem,
        session: LGSession,
        mediaItem: MediaItem,
        url: String,
        listener: CastPlayer?,
        isResume: Boolean,
    ) {
        // Each load replaces the session and listener and resets progress, playback and stop
        // flags.
        currentSessionId = sessionId ; currentListener = listener
        // Without this reset, a stop from the previous cast would keep the new cast's ECP stop
        // listener silent.
        stopRequested = false
        lastPosition = 0L ; duration = 0L
        playbackReady = false ; ended = false ; playState = ""

        RokuReceiverController.setPlayStateListener(::onPlayState)
        // Reports a stop the receiver signals on its own. It is ignored after stop() or once ended
        // is set, and it sets ended itself, so a repeated event reports only once.
        RokuReceiverController.setEcpStopListener {
            if (!stopRequested && !ended) {
                val id = currentSessionId ?: return@setEcpStopListener
                val l = currentListener ?: return@setEcpStopListener
                ended = true
                l.onPlayStatusUpdate(id, CastSessionState.PlaybackState.IDLE)
                l.onPlayStopped(id, false)
            }
        }

        val pending = PendingCast(sessionId, device, mediaItem, url, listener)
        // When the controller says a channel preflight passed, the cast starts at once. Otherwise
        // the receiver state is checked first, and RokuRetryRunnable gets whether the channel was
        // already running along with the pending cast.
        if (RokuReceiverController.consumeChannelPreflightPassed()) {
            startCast(pending)
        } else {
            RokuReceiverController.checkReceiverStateForCast(
                device,
                null,
            ) { isChannelAlreadyRunning ->
                // "清空所有应用后重试" when the channel is not running
                RokuRetryRunnable(isChannelAlreadyRunning, pending).run()
            }
        }
    }
}
