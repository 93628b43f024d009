/*
 * Drives playback on a Google Cast receiver through the current cast session's RemoteMediaClient,
 * implementing the CastProvider operations. load records the session id and player in shared
 * fields; loadMedia then attaches a status callback and a progress listener, builds MediaInfo from
 * the item and sends an autoplay load request guarded by a 15-second timeout. Transport calls go
 * to the same client, and mute and volume go to a helper first, then to the cast session. When no
 * client or session exists, play, pause, mute and volume report a false result to the player. The
 * status callback reads the shared fields to turn client states into playback states, so stop and
 * disconnect clear those fields and the pending load token.
 */
package app.cast2

import android.widget.Toast
import app.cast.player.CastPlayer
import app.cast.player.CastSessionState
import app.connect.cast.CastController
import app.ui4.Logger2
import app.ui4.MainThread
import androidx.core.math.MathUtils
import android.text.TextUtils as StringUtils
import cast.session.LGSession
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import device.model.DeviceItem
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem

object GoogleCastProvider : CastProvider {
    override fun load(
        sessionId: String,
        device: DeviceItem,
        lgSession: LGSession,
        mediaItem: MediaItem,
        url: String,
        player: CastPlayer?,
        isRetry: Boolean
    ) {
        val castSession = CastController.getCurrentCastSession()
        val classname = mediaItem::class.java.simpleName
        val setConnected = CastController.isConnected()
        val castDevice = castSession?.castDevice?.friendlyName
        val applicationMetadata = castSession?.applicationMetadata
        val applicationId = applicationMetadata?.applicationId
        Logger2.logDebug(
            TAG, "cast Start type=$classname url=$url sessionConnected="
                    + setConnected + " castDevice=" + castDevice + " appId=" + applicationId + " coldStart="
                    + isRetry
        )
        // The status callback and the load timeout both read these shared fields, so they must be
        // set before any request goes out. Clearing errorShown lets the next error show its toast
        // again.
        currentListener = player
        currentSessionId = sessionId
        errorShown = false
        if (isRetry) {
            // Stop whatever is playing first; the load follows once the stop has finished
            val remoteMediaClient = getRemoteMediaClient()
            if (remoteMediaClient != null) {
                remoteMediaClient.stop().setResultCallback(
                    DelayedLoadCallback(sessionId, mediaItem, url, player)
                )
                return
            }
            // With no client to stop, the load goes ahead at once with the attempt count at zero.
            loadMedia(sessionId, mediaItem, url, player, 0)
        } else {
            loadMedia(sessionId, mediaItem, url, player, 0)
        }
    }

    override fun createSession(
        device: DeviceItem,
        sessionId: String
    ): LGSession {
        // Returns a session that carries only the id; the other two arguments are passed as null.
        return LGSession(sessionId, null, null)
    }

    override fun play(
        sessionId: String,
        lgSession: LGSession,
        player: CastPlayer?
    ) {
        val remoteMediaClient = getRemoteMediaClient()
        if (remoteMediaClient != null) {
            remoteMediaClient.play().setResultCallback(
                MediaLoadStatusCallback(player, sessionId)
            )
            return
        }
        // With no client there is nothing to resume, so the player is told the resume failed.
        player?.onPlayResumed(sessionId, false)
    }

    override fun stop(
        sessionId: String,
        device: DeviceItem,
        lgSession: LGSession,
        player: CastPlayer?
    ) {
        // Dropping the token makes the timeout posted by loadMedia find a different token and do
        // nothing.
        loadToken = null
        val remoteMediaClient = getRemoteMediaClient()
        if (remoteMediaClient != null) {
            remoteMediaClient.stop().setResultCallback(
                MediaReportingCallback(player, sessionId)
            )
        } else {
            // With no client the stop is reported as successful, since nothing is playing
            // remotely.
            player?.onPlayStopped(sessionId, true)
        }
        // These are cleared right after the stop request, so later status updates from the client
        // no longer reach this player.
        currentSessionId = null
        currentListener = null
        this.errorShown = false
    }

    override fun pause(
        sessionId: String,
        lgSession: LGSession,
        player: CastPlayer?
    ) {
        val remoteMediaClient = getRemoteMediaClient()
        if (remoteMediaClient != null) {
            remoteMediaClient.pause().setResultCallback(
                MediaStatusCallback(player, sessionId)
            )
            return
        }
        player?.onPlayPaused(sessionId, false)
    }

    override fun seekTo(
        sessionId: String,
        lgSession: LGSession,
        position: Long,
        playerProvider: (() -> Unit)?
    ) {
        // -100 and -101 ask for a jump of ten seconds back or forward from the current position
        val seekPosition = when (position) {
            -100L -> {
                val first = getRemoteMediaClient()
                (first?.approximateStreamPosition ?: 0L) - 10000L
            }
            -101L -> {
                val second = getRemoteMediaClient()
                (second?.approximateStreamPosition ?: 0L) + 10000L
            }
            else -> position
        }


        // Example: position -100 with the stream at 4000 ms gives 4000 - 10000 = -6000, which
        // becomes 0 here. With no client the seek below is skipped anyway.
        val finalPosition = if (seekPosition < 0L) 0L else seekPosition
        getRemoteMediaClient()?.let {
            it.seek(finalPosition).setResultCallback(
                EmptyResultCallback<MediaChannelResult>()
            )
        }
    }

    override fun volumeUp(
        sessionId: String,
        lgSession: LGSession,
        player: CastPlayer?
    ) {
        // The helper is tried first. The session volume steps up by 0.05 only when the helper
        // returns false.
        if (!CastVolumeHelper.volumeUp(
                sessionId,
                lgSession,
                player
            )
        ) {
            adjustVolume(sessionId, 0.05, player)
        }
    }

    override fun volumeDown(
        sessionId: String,
        lgSession: LGSession,
        player: CastPlayer?
    ) {
        if (!CastVolumeHelper.volumeDown(
                sessionId,
                lgSession,
                player
            )
        ) {
            adjustVolume(sessionId, -0.05, player)
        }
    }

    override fun setMute(
        sessionId: String,
        lgSession: LGSession,
        player: CastPlayer?,
        muted: Boolean
    ) {
        if (!CastVolumeHelper.setMute(
                sessionId,
                lgSession,
                player,
                muted
            )
        ) {
            // When the helper does not handle mute, it is set on the cast session directly. If
            // there is no session, a failed mute is reported.
            val castSession =
                CastController.getCurrentCastSession()
            if (castSession == null) {
                player?.onMute(sessionId, muted, false)
            } else {
                castSession.setMute(muted)
                player?.onMute(sessionId, muted, true)
            }
        }
    }

    override fun disconnect() {
        // Clearing the token follows the same rule as in stop and cancels the effect of any
        // pending load timeout.
        loadToken = null
        val remoteMediaClient = getRemoteMediaClient()
        if (remoteMediaClient != null) {
            // Detaches the callback and progress listener that loadMedia attached, so a later
            // session starts without them.
            remoteMediaClient.unregisterCallback(clientCallback)
            if (statusListener != null) {
                remoteMediaClient.removeProgressListener(statusListener!!)
            }
        }
        statusListener = null
        currentSessionId = null
        currentListener = null
        this.errorShown = false
    }

    /**
     * Registered on the client by loadMedia. Turns the client's status into CastSessionState
     * updates for the current listener.
     */
    internal class ClientCallback : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            // Updates that arrive after stop or disconnect cleared the session id are ignored.
            val sessionId = currentSessionId ?: return
            val remoteMediaClient = getRemoteMediaClient() ?: return
            val mediaStatus = remoteMediaClient.mediaStatus
            // An idle reason of 4 raises the one-time error toast; the player state is still
            // forwarded below.
            if (mediaStatus != null && mediaStatus.idleReason == 4) {
                showCastError()
            }
            val playerState = remoteMediaClient.playerState
            // Player states 2, 3 and 4 become playing, pause and buffering; any other value is
            // reported as idle.
            var state =
                CastSessionState.PlaybackState.IDLE
            when (playerState) {
                2 -> state =
                    CastSessionState.PlaybackState.PLAYING

                3 -> state =
                    CastSessionState.PlaybackState.PAUSE

                4 -> state =
                    CastSessionState.PlaybackState.BUFFERING
            }
            currentListener?.onPlayStatusUpdate(sessionId, state)
        }

        override fun onMediaError(mediaError: MediaError) {
            showCastError()
        }

        override fun onMetadataUpdated() {
        }
    }

    private const val TAG = "GoogleCastProvider"
    @JvmField var currentSessionId: String? = null
    @JvmField var currentListener: CastPlayer? = null
    private var statusListener: PlaybackProgressListener? = null
    var loadToken: Any? = null
    /**
     * Set by showCastError, so at most one toast appears until load, stop or disconnect resets it.
     */
    private var errorShown: Boolean = false

    private val clientCallback = ClientCallback()

    private fun showCastError() {
        if (errorShown) return
        this.errorShown = true
        LGApplication.InstanceHolder.getInstance().let {
            Toast.makeText(
                it,
                it.getString(R.string.video_cast_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @JvmStatic fun loadMedia(
        connectId: String,
        mediaItem: MediaItem,
        url: String,
        listener: CastPlayer?,
        attempts: Int
    ) {
        val remoteMediaClient =
            getRemoteMediaClient()

        if (remoteMediaClient == null) {
            // Retries every 200 ms while connected and while attempts is below 10. Once either
            // condition fails, the player gets a failed start.
            val shouldRetry = CastController.isConnected() && attempts < 10
            Logger2.logDebug(
                TAG,
                "cast Start client is null retry=$shouldRetry attempt=$attempts"
            )
            if (shouldRetry) {
                MainThread.mainHandler.postDelayed(
                    MediaSendRunnable(connectId, mediaItem, url, listener, attempts),
                    200L
                )
                return
            }
            listener?.onPlayStarted(connectId, false)
            return
        }

        remoteMediaClient.registerCallback(clientCallback)
        // The previous listener is removed before the new one is added, so only one progress
        // listener, firing every 500 ms, stays on the client.
        if (statusListener != null) {
            remoteMediaClient.removeProgressListener(
                statusListener!!
            )
        }
        statusListener =
            PlaybackProgressListener().also {
                remoteMediaClient.addProgressListener(it, 500L)
            }

        val isImageItem = mediaItem is ImageItem
        // Image items get metadata type 4 and all other items type 1; the title comes from the
        // item.
        val mediaMetadata = MediaMetadata(if (isImageItem) 4 else 1)
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, mediaItem.title)

        // Only live website items get stream type 2. Every other item, including non-live website
        // items, uses 1.
        val streamType = when {
            mediaItem is WebsiteMediaItem && mediaItem.isLive -> 2
            else -> 1
        }

        val mediaInfo = MediaInfo.Builder(url)
            .setStreamType(streamType)
            .setContentType(getContentType(mediaItem))
            .setMetadata(mediaMetadata)
            .build()

        Logger2.logDebug(TAG, "cast load url=$url contentType=${getContentType(mediaItem)}")

        // The token lets the delayed timeout check tell whether this load is still the current one
        val token = Any().also { loadToken = it }
        // The merged DispatchTask, case 0: only the load that is still pending for the current
        // session times out.
        MainThread.mainHandler.postDelayed({
            // Both checks must pass: a newer load replaces the token, and stop or disconnect clear
            // it or the session id, so a stale timeout reports nothing.
            if (loadToken === token && currentSessionId == connectId) {
                Logger2.logDebug(TAG, "cast load timeout url=$url")
                loadToken = null
                listener?.onPlayStarted(connectId, false)
            }
        }, 15000L)

        // Autoplay starts playback once the receiver has loaded the media. The result is handed to
        // MediaResultForwarder along with the same token the timeout checks.
        MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setAutoplay(true)
            .build()
            .let { request ->
                remoteMediaClient.load(request)
            }.setResultCallback(MediaResultForwarder(connectId, token, mediaItem, listener))
    }

    /**
     * Example: a VideoItem with an empty or null mimeType gets "video/mp4", while an ImageItem
     * with "image/png" keeps its own type. Website and other items always get "video/mp4".
     */
    private fun getContentType(mediaItem: MediaItem): String {
        return when {
            mediaItem is ImageItem -> {
                mediaItem.mimeType.takeIf { !StringUtils.isEmpty(it) } ?: "image/jpeg"
            }

            mediaItem is VideoItem -> {
                mediaItem.mimeType.takeIf { !StringUtils.isEmpty(it) } ?: "video/mp4"
            }

            mediaItem is WebsiteMediaItem -> {
                "video/mp4"
            }

            else -> "video/mp4"
        }
    }

    /**
     * Any exception while reading the client is logged and turned into null, so callers treat it
     * the same as having no client.
     */
    private fun getRemoteMediaClient(): RemoteMediaClient? {
        return try {
            CastController.getCurrentCastSession()?.remoteMediaClient
        } catch (e: Exception) {
            Logger2.logDebug(
                TAG, "remoteMediaClient unavailable: " + e.message
            )
            null
        }
    }

    private fun adjustVolume(
        sessionId: String,
        delta: Double,
        player: CastPlayer?
    ) {
        val currentCastSession = CastController.getCurrentCastSession()
        if (currentCastSession == null) {
            // Without a session, the volume is reported as 0.0 with a failed result.
            player?.onVolume(sessionId, 0.0, false)
            return
        }
        // Example: 0.98 plus 0.05 gives 1.03, which is clamped to 1.0; 0.02 minus 0.05 gives
        // -0.03, which is clamped to 0.0.
        val volume = currentCastSession.volume + delta
        val newVolume = MathUtils.clamp(volume, 0.0, 1.0)
        currentCastSession.volume = newVolume
        player?.onVolume(sessionId, newVolume, true)
    }
}
