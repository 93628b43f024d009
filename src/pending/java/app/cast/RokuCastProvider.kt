/*
 * Casts media to a Roku receiver through RokuReceiverCastHelper and RokuReceiverController, and
 * relays the receiver's play-state and ECP stop events to the caller's CastCallback. playMedia
 * resets the playback state, registers both event listeners, and then casts, either at once or
 * after a receiver state check. Position and duration are shared object-level state. Incoming play
 * states update them, setVolumeLevel reads position to resolve relative 10-second steps, and
 * notifyStopped reads both for a final progress report. Because this is an object, it holds one
 * session's state at a time, and release clears that state.
 */
package app.cast

import app.device.DeviceItem
import app.lambda.FactorySupplier
import com.dalvevan.lg.remote.receiver.fire.ReceiverCallback
import com.dalvevan.lg.remote.receiver.roku.ControlType
import com.dalvevan.lg.remote.receiver.roku.PlayState
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverCastHelper
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.connectsdk.service.capability.VolumeControl
import discovery.ConnectedDevice
import playback.CastCallback
import playback.CastProgress
import remote.common.media.MediaItem
import remote.common.media.web.WebsiteMediaItem
import session.CastMediaItem

/**
 * Roku cast provider. Holds playback state (position/duration/playState) used for
 * seeking and ECP stop handling.
 */
object RokuCastProvider : ControlListener {
    private var position: Long = 0L
    private var duration: Long = 0L
    private var playState: String = ""
    /**
     * Session whose events are forwarded; while this or playListener is null, play-state and ECP
     * stop events are dropped.
     */
    private var currentSessionId: String? = null
    private var initialized: Boolean = false
    private var stopped: Boolean = false
    /**
     * Set by startPlayback so that the ECP stop which follows a locally requested stop does not
     * also fire onPlaybackStopped.
     */
    private var stopRequested: Boolean = false
    private var playListener: CastCallback? = null
    private val TERMINAL_STATES = setOf("none", "stopping", "stopped")

    private data class PendingCast(
        val sessionId: String,
        val device: DeviceItem,
        val mediaItem: MediaItem,
        val url: String,
        val listener: CastCallback?
    )

    /**
     * Sends a final progress update with position equal to duration. For example, a known duration
     * of 60000 reports 60000/60000, and an unknown duration with position 5000 reports 5000/5000;
     * if both are zero, nothing is reported. Then IDLE is sent, and onPlaybackStopped only when
     * the stop was not requested here.
     */
    private fun notifyStopped(sessionId: String, listener: CastCallback, sendStopState: Boolean) {
        stopped = true
        val effectiveDuration = if (duration > 0) duration else position.coerceAtLeast(0)
        if (effectiveDuration > 0 || duration > 0) {
            listener.onProgress(
                sessionId, effectiveDuration, if (duration > 0) duration else effectiveDuration
            )
        }
        listener.onPlaybackStateChanged(sessionId, CastProgress.PlaybackState.IDLE)
        if (!sendStopState) {
            listener.onPlaybackStopped(sessionId, false)
        }
    }

    /**
     * Keeps the last positive duration, so a state reporting 0 reuses it. For example, a stored
     * 120000 and a state of (30000, 0) report 30000/120000. The update is skipped when both values
     * are zero or less.
     */
    private fun reportProgress(sessionId: String, listener: CastCallback, state: PlayState) {
        if (state.duration > 0) {
            duration = state.duration
        }
        val effectiveDuration = state.duration.takeIf { it > 0 } ?: duration
        val effectivePosition = state.position
        position = effectivePosition
        if (effectiveDuration <= 0 && effectivePosition <= 0) return

        listener.onProgress(sessionId, effectivePosition, effectiveDuration)
    }

    private fun onPlayState(state: PlayState) {
        val sessionId = currentSessionId ?: return
        val listener = playListener ?: return
        reportProgress(sessionId, listener, state)
    }

    private fun onEcpPlaybackStop() {
        val sessionId = currentSessionId ?: return
        val listener = playListener ?: return
        // stopRequested is passed as sendStopState, which decides whether onPlaybackStopped fires.
        notifyStopped(sessionId, listener, stopRequested)
    }

    /**
     * On success, the callback receives the URL. On failure, it receives an error message in that
     * same argument slot.
     */
    private fun castMedia(pending: PendingCast) {
        pending.listener?.onCastStarting(pending.sessionId)
        pending.mediaItem.let { item ->
            val title = item.title
            val castType = RokuReceiverCastHelper.castTypeFor(item)
            val isImage = (item as? WebsiteMediaItem)?.isImage == true
            RokuReceiverCastHelper.castMediaDirect(
                pending.device,
                pending.url,
                title,
                castType,
                isImage
            ) { ok ->
                if (ok) {
                    pending.listener?.onCastResult(pending.sessionId, pending.url)
                } else {
                    pending.listener?.onCastResult(pending.sessionId, "Could not cast to ${pending.device.name}.")
                }
            }
        }
    }

    override fun openSession(
        device: DeviceItem,
        sessionId: String
    ): CastMediaItem {
        // The volume control is null unless the underlying device is a ConnectedDevice exposing
        // VolumeControl.
        val connectSdkDevice = device.universalDevice.underlyingDevice as? ConnectedDevice
        val factory = connectSdkDevice?.connectableDevice
        val volumeControl = factory?.getCapability(VolumeControl::class.java)
        return CastMediaItem(sessionId, null, volumeControl)
    }

    override fun playMedia(
        sessionId: String,
        device: DeviceItem,
        lgSession: CastMediaItem,
        mediaItem: MediaItem,
        url: String,
        listener: CastCallback?,
        mute: Boolean
    ) {
        // Every field is reset per cast, so events and seeks never mix with a previous session's
        // values.
        currentSessionId = sessionId
        playListener = listener
        position = 0L
        duration = 0L
        initialized = false
        stopped = false
        stopRequested = false
        playState = ""
        // These registrations replace any listeners set by an earlier playMedia call.
        RokuReceiverController.setPlayStateListener(::onPlayState)
        RokuReceiverController.setEcpStopListener(::onEcpPlaybackStop)

        val pending = PendingCast(sessionId, device, mediaItem, url, listener)
        if (RokuReceiverController.consumeChannelPreflightPassed()) {
            castMedia(pending)
        } else {
            // The three callback arguments are ignored, so the cast proceeds whatever state the
            // check reports.
            RokuReceiverController.checkReceiverStateForCast(device, null) { _, _, _ ->
                castMedia(pending)
            }
        }
    }

    override fun startPlayback(
        sessionId: String,
        device: DeviceItem,
        lgSession: CastMediaItem,
        listener: CastCallback?
    ) {
        // This flag must be set before stopping so the resulting ECP stop event is handled as
        // requested.
        stopRequested = true
        RokuReceiverController.cancelReceiverChannelWait()
        RokuReceiverController.stopPlayback(
            ReceiverCallback(1, listener, sessionId)
        )
    }

    override fun setPlaybackState(
        sessionId: String,
        lgSession: CastMediaItem,
        listener: CastCallback?,
        state: Boolean
    ) {
        VolumeController.setMute(sessionId, lgSession, listener, state)
    }

    override fun seek(sessionId: String, lgSession: CastMediaItem, listener: CastCallback?) {
        VolumeController.unmute(sessionId, lgSession, listener)
    }

    override fun requestVolume(
        sessionId: String,
        lgSession: CastMediaItem,
        listener: CastCallback?
    ) {
        VolumeController.mute(sessionId, lgSession, listener)
    }

    override fun setVolumeLevel(
        sessionId: String,
        lgSession: CastMediaItem,
        absoluteMs: Long,
        routerInfo: FactorySupplier?
    ) {
        // absoluteMs is a target position in milliseconds. For example, with position 5000, -100
        // gives 0 (clamped) and -101 gives 15000.
        var targetMs = absoluteMs
        // -100 and -101 request a 10 second step backward or forward from the current position.
        when (targetMs) {
            -100L -> {
                targetMs = (position - 10000).coerceAtLeast(0)
            }

            -101L -> {
                targetMs = position + 10000
            }
        }
        // Position is updated optimistically before the receiver confirms the seek, so a second
        // relative step builds on this target.
        position = targetMs
        playState = "playing"
        playListener?.let { listener ->
            currentSessionId?.let { sessionId ->
                if (duration > 0) {
                    listener.onProgress(sessionId, targetMs, duration)
                }
                listener.onPlaybackStateChanged(sessionId, CastProgress.PlaybackState.BUFFERING)
            }
        }
        RokuReceiverController.seek(targetMs)
    }

    override fun pause(sessionId: String, lgSession: CastMediaItem, listener: CastCallback?) {
        RokuReceiverController.sendControl(ControlType.PAUSE)
    }

    override fun stop(sessionId: String, lgSession: CastMediaItem, listener: CastCallback?) {
        RokuReceiverController.sendControl(ControlType.RESUME)
    }

    override fun release() {
        // Destroys the controller first, then detaches both listeners and resets playback state to
        // the values playMedia starts from.
        RokuReceiverController.run {
            destroy()
            setPlayStateListener(null)
            setEcpStopListener(null)
            currentSessionId = null
            playListener = null
            initialized = false
            position = 0L
            duration = 0L
            stopRequested = false
            stopped = false
            playState = ""
        }
    }
}
