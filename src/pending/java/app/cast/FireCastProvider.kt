/*
 * Holds the Fire TV cast state in a singleton and passes each ControlListener call to
 * FireReceiverController or FireVolumeController. playMedia records the session id, the listener
 * and a zero position, then hands a PendingCast to the receiver-state check. statusListener relays
 * receiver status and progress to the recorded listener only while a session id is set. Progress
 * updates feed currentPosition, which setVolumeLevel uses for relative seeks. startPlayback and
 * release both clear this shared state, and status events are dropped after that.
 */
package app.cast

import app.action.BinaryCallback
import app.callback.FireReadyCallback
import app.castlistener.CastCallback
import app.castlistener.CastProgress
import app.castsession.CastMediaItem
import app.device.DeviceItem
import app.lambda.CommandCallback
import app.lambda.FireVideoStopLambda
import app.receiver.FireReceiverStateLambda
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.dalvevan.lg.remote.receiver.fire.cast.CastStatusListener
import com.dalvevan.lg.remote.receiver.fire.cast.PlayerState
import remote.common.media.MediaItem

/**
 * Amazon / Fire TV cast provider. Drives the on-device receiver via
 * [FireReceiverController] and mirrors its playback state and progress back to [castListener].
 */
object FireCastProvider : ControlListener {

    /**
     * Null means no active cast, and statusListener then ignores every event.
     */
    var currentSessionId: String? = null
    var castListener: CastCallback? = null
    /**
     * Last reported position in milliseconds, written only by onProgress and reset to 0 when a
     * cast starts or ends.
     */
    var currentPosition: Long = 0

    /**
     * Bundles a cast request so the asynchronous receiver-state check can carry it and resume the
     * cast once the receiver answers.
     */
    data class PendingCast(
        val sessionId: String,
        val device: DeviceItem?,
        val mediaItem: MediaItem,
        val url: String,
        val listener: CastCallback?
    )

    /**
     * Does no connection work and only wraps the session id.
     */
    override fun openSession(device: DeviceItem?, sessionId: String): CastMediaItem =
        CastMediaItem(sessionId, null, null)

    override fun requestVolume(sessionId: String, session: CastMediaItem?, listener: CastCallback?) {
        FireVolumeController.mute(sessionId, session, listener)
    }

    /**
     * Cancels any pending wait for the receiver, asks it to stop the cast, then clears the shared
     * fields so later status events are no longer forwarded.
     */
    override fun startPlayback(sessionId: String, device: DeviceItem?, session: CastMediaItem?, listener: CastCallback?) {
        FireReceiverController.cancelReceiverOnlineWait()
        FireReceiverController.stopCast(FireVideoStopLambda(2, listener, sessionId))
        currentSessionId = null
        castListener = null
        currentPosition = 0L
    }

    /**
     * Seeks the receiver. Example: at currentPosition 5000, -100 gives max(-5000, 0) = 0 and -101
     * gives 15000.
     */
    override fun setVolumeLevel(sessionId: String, session: CastMediaItem?, position: Long, command: CommandCallback?) {
        // -100 / -101 mean rewind / fast-forward by 10 seconds from the last known position.
        val target = when (position) {
            -100L -> (currentPosition - 10_000L).coerceAtLeast(0L)
            -101L -> currentPosition + 10_000L
            else -> position
        }
        FireReceiverController.seekTo(target, FireReadyCallback(command))
    }

    override fun pause(sessionId: String, session: CastMediaItem?, listener: CastCallback?) {
        FireReceiverController.pause(BinaryCallback(1, listener, sessionId))
    }

    override fun stop(sessionId: String, session: CastMediaItem?, listener: CastCallback?) {
        // Calls play on the receiver, not a stop.
        FireReceiverController.play(RemoteActionLambda(0, listener, sessionId))
    }

    /**
     * Same reset as startPlayback, but the controller is told the device disconnected instead of
     * being asked to stop.
     */
    override fun release() {
        FireReceiverController.onDeviceDisconnected()
        currentSessionId = null
        castListener = null
        currentPosition = 0L
    }

    override fun seek(sessionId: String, session: CastMediaItem?, listener: CastCallback?) {
        FireVolumeController.unmute(sessionId, session, listener)
    }

    override fun playMedia(
        sessionId: String,
        device: DeviceItem?,
        lgSession: CastMediaItem,
        mediaItem: MediaItem,
        url: String,
        listener: CastCallback?,
        isStream: Boolean
    ) {
        // Set before the receiver check so status events that arrive for this cast reach this
        // listener and session.
        castListener = listener
        currentSessionId = sessionId
        currentPosition = 0L

        val pending = PendingCast(sessionId, device, mediaItem, url, listener)
        val amazonDevice = FireReceiverController.resolveAmazonDevice(pending.device)
        // The listener is told the cast started before the receiver's state is known.
        pending.listener?.onCastStarted(pending.sessionId)
        FireReceiverController.checkReceiverStateForCast(amazonDevice, FireReceiverStateLambda(3, pending))
    }

    override fun setPlaybackState(sessionId: String, session: CastMediaItem?, listener: CastCallback?, state: Boolean) {
        FireVolumeController.setMute(sessionId, session, listener, state)
    }

    val statusListener = object : CastStatusListener {
        // Stop, idle and error states all become IDLE; PROGRESS is ignored because positions
        // arrive through onProgress.
        override fun onStatusChange(state: PlayerState) {
            val id = currentSessionId ?: return
            when (state) {
                PlayerState.PLAYING -> castListener?.onPlaybackStateChanged(id, CastProgress.PlaybackState.PLAYING)
                PlayerState.PAUSE -> castListener?.onPlaybackStateChanged(id, CastProgress.PlaybackState.PAUSE)
                PlayerState.BUFFERING -> castListener?.onPlaybackStateChanged(id, CastProgress.PlaybackState.BUFFERING)
                PlayerState.STOP_VIDEO,
                PlayerState.STOP_AUDIO,
                PlayerState.STOP_IMAGE,
                PlayerState.IDLE,
                PlayerState.ERROR -> castListener?.onPlaybackStateChanged(id, CastProgress.PlaybackState.IDLE)
                PlayerState.PROGRESS -> Unit
            }
        }

        override fun onProgress(position: Long, duration: Long) {
            val id = currentSessionId ?: return
            // Kept so that rewind and fast-forward in setVolumeLevel start from this value.
            currentPosition = position
            castListener?.onProgress(id, position, duration)
        }
    }
}
