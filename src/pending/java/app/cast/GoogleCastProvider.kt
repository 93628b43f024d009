/*
 * Drives a Cast receiver for a CastCallback. playMedia records the listener and session id in
 * shared fields and optionally resets the receiver first. startLoad then registers mediaCallback
 * and a ProgressForwarder and sends a LoadRequest. Replies arrive through small ResultCallback
 * classes that report to the listener, while mediaCallback turns status updates into PlaybackState
 * events for currentSessionId. startPlayback and release clear the shared fields, after which
 * status updates are ignored. playMedia, startLoad, startPlayback, pause, stop and release call
 * Preconditions.checkMainThread, so they must run on the main thread.
 */
package app.cast

import android.widget.Toast
import app.callback.CastCallback
import app.callback.CastProgress.PlaybackState
import app.device.DeviceItem
import app.lambda.FactorySupplier
import app.math.MathUtil
import app.model.CastMediaItem
import app.request.LoadRequest
import app.request.PauseRequest
import app.request.ResetRequest
import app.request.StopRequest
import app.session.CastSessionManager
import app.text.MimeTypes
import app.util.Logger2
import app.util.MainHandler
import com.dalvevan.lg.remote.R
import com.google.android.gms.cast.ApplicationMetadata
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.internal.Preconditions
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem

/**
 * Plays media on a Google Cast receiver through the cast session's remote media client.
 */
object GoogleCastProvider : ControlListener {
    /**
     * Here z marks a cold start: the receiver is reset before loading, otherwise startLoad runs at
     * once with retry count 0; deviceItem and lgSession are not used.
     */
    override fun playMedia(
        sessionId: String,
        deviceItem: DeviceItem?,
        lgSession: CastMediaItem,
        mediaItem: MediaItem,
        url: String,
        castCallback: CastCallback?,
        z: Boolean,
    ) {
        // The session is read only to log the receiver's app id; loading itself goes through
        // getRemoteMediaClient.
        val castSession = CastSessionManager.getSession()
        var appId: String? = null
        if (castSession != null) {
            Preconditions.checkMainThread("Must be called from the main thread.")
            val castClient = castSession.OooO
            // appId stays null unless castClient exists and OooOOO0() returns true, in which case
            // OooO0oO() is called before OooOo00 is read.
            val metadata: ApplicationMetadata? =
                if (castClient != null && castClient.OooOOO0()) {
                    castClient.OooO0oO()
                    castClient.OooOo00
                } else {
                    null
                }
            appId = metadata?.Oooo00o
        }
        Logger2.log(
            TAG,
            "cast Start type=${mediaItem.javaClass.simpleName} url=$url sessionConnected=${CastSessionManager.isSessionConnected()} " +
                "castDevice=${castSession?.castDevice?.Oooo0OO} appId=$appId coldStart=$z",
        )
        // These fields are set before any request so mediaCallback and later callbacks report to
        // this listener and session; errorShown is reset so this playback can show the error toast
        // again.
        sessionListener = castCallback
        currentSessionId = sessionId
        errorShown = false
        // On cold start, reset the receiver first and load once that completes
        if (z) {
            val remoteMediaClient = getRemoteMediaClient()
            if (remoteMediaClient != null) {
                Preconditions.checkMainThread("Must be called from the main thread.")
                // When Oooo00O() returns false no ResetRequest is built and the callback is
                // attached to the result of RemoteMediaClient.OooOo() instead; startPlayback,
                // pause, stop and startLoad repeat this pattern.
                val pendingResult: BasePendingResult<*> =
                    if (!remoteMediaClient.Oooo00O()) {
                        RemoteMediaClient.OooOo()
                    } else {
                        val request = ResetRequest(remoteMediaClient)
                        RemoteMediaClient.Oooo00o(request)
                        request
                    }
                pendingResult.setResultCallback(
                    DelayedLoadCallback<RemoteMediaClient.MediaChannelResult>(sessionId, mediaItem, url, castCallback)
                )
            } else {
                // Without a client there is nothing to reset, so loading starts directly and
                // startLoad's retry covers a session that is still connecting.
                startLoad(sessionId, mediaItem, url, castCallback, 0)
            }
        } else {
            startLoad(sessionId, mediaItem, url, castCallback, 0)
        }
    }

    /**
     * Only wraps the session id; no receiver call is made and the device is ignored.
     */
    override fun openSession(
        deviceItem1: DeviceItem?,
        sessionId: String,
    ): CastMediaItem = CastMediaItem(sessionId, null, null)

    override fun requestVolume(
        sessionId: String,
        castMediaItem: CastMediaItem?,
        castCallback: CastCallback?,
    ) {
        // If VolumeController.mute returns true it has handled the call; otherwise the cast
        // session volume drops by 0.05.
        if (VolumeController.mute(sessionId, castMediaItem, castCallback)) return
        setVolume(sessionId, -0.05, castCallback)
    }
    override fun seek(
        sessionId: String,
        castMediaItem: CastMediaItem?,
        castCallback: CastCallback?,
    ) {
        // Same pattern as requestVolume, but with VolumeController.unmute and a 0.05 volume
        // increase.
        if (VolumeController.unmute(sessionId, castMediaItem, castCallback)) return
        setVolume(sessionId, +0.05, castCallback)
    }

    override fun setPlaybackState(
        sessionId: String,
        castMediaItem: CastMediaItem?,
        castCallback: CastCallback?,
        z: Boolean,
    ) {
        // Here z is the mute flag; it goes unchanged to setMute and is echoed in onMuteResult.
        if (VolumeController.setMute(sessionId, castMediaItem, castCallback, z)) return
        val castSession = CastSessionManager.getSession()
        if (castSession == null) {
            // No session means the mute is reported as failed.
            castCallback?.onMuteResult(sessionId, z, false)
            return
        }
        castSession.setMute(z)
        castCallback?.onMuteResult(sessionId, z, true)
    }

    override fun setVolumeLevel(
        sessionId: String,
        castMediaItem: CastMediaItem?,
        level: Long,
        factorySupplier: FactorySupplier?,
    ) {
        // level is a seek position in milliseconds; -100 and -101 are replaced by the approximate
        // stream position minus or plus 10000. Example: at 4000, -100 gives -6000, which becomes 0
        // below; at 30000, -101 gives 40000.
        var volume = level
        if (volume == -100L) {
            volume = (getRemoteMediaClient()?.approximateStreamPosition ?: 0L) - 10000
        } else if (volume == -101L) {
            volume = (getRemoteMediaClient()?.approximateStreamPosition ?: 0L) + 10000
        }
        val seekPos = if (volume < 0) 0L else volume
        // With no client the seek is skipped and nobody is told; otherwise its reply is discarded
        // by IgnoreResultCallback.
        getRemoteMediaClient()?.seek(seekPos)?.setResultCallback(IgnoreResultCallback<RemoteMediaClient.MediaChannelResult>())
    }

    override fun startPlayback(
        sessionId: String,
        deviceItem: DeviceItem?,
        castMediaItem: CastMediaItem?,
        castCallback: CastCallback?,
    ) {
        // After this, pendingLoad no longer holds the token of the last load started by startLoad.
        pendingLoad = null
        val remoteMediaClient = getRemoteMediaClient()
        if (remoteMediaClient != null) {
            Preconditions.checkMainThread("Must be called from the main thread.")
            // A ResetRequest is sent and SessionResultCallback, created with this listener and
            // session id, reports the outcome.
            val pendingResult: BasePendingResult<*> =
                if (!remoteMediaClient.Oooo00O()) {
                    RemoteMediaClient.OooOo()
                } else {
                    val request = ResetRequest(remoteMediaClient)
                    RemoteMediaClient.Oooo00o(request)
                    request
                }
            pendingResult.setResultCallback(
                SessionResultCallback<RemoteMediaClient.MediaChannelResult>(castCallback, sessionId)
            )
        } else {
            // With no client the call is reported as successful at once.
            castCallback?.onStartPlaybackResult(sessionId, true)
        }
        // The shared fields are cleared only after the request is sent, so later status updates
        // return early in mediaCallback while the callback above keeps its own listener.
        currentSessionId = null
        sessionListener = null
        errorShown = false
    }

    override fun pause(
        sessionId: String,
        castMediaItem: CastMediaItem?,
        castCallback: CastCallback?,
    ) {
        val remoteMediaClient = getRemoteMediaClient()
        if (remoteMediaClient != null) {
            Preconditions.checkMainThread("Must be called from the main thread.")
            // Sends a PauseRequest whose reply CastResultCallback reports.
            val pendingResult: BasePendingResult<*> =
                if (!remoteMediaClient.Oooo00O()) {
                    RemoteMediaClient.OooOo()
                } else {
                    val request = PauseRequest(remoteMediaClient)
                    RemoteMediaClient.Oooo00o(request)
                    request
                }
            pendingResult.setResultCallback(
                CastResultCallback<RemoteMediaClient.MediaChannelResult>(castCallback, sessionId)
            )
        } else {
            // No client: the pause is reported as failed.
            castCallback?.onPauseResult(sessionId, false)
        }
    }

    override fun stop(
        sessionId: String,
        castMediaItem: CastMediaItem?,
        castCallback: CastCallback?,
    ) {
        val remoteMediaClient = getRemoteMediaClient()
        if (remoteMediaClient != null) {
            Preconditions.checkMainThread("Must be called from the main thread.")
            // Sends a StopRequest whose reply VolumeResultCallback turns into onStopResult.
            val pendingResult: BasePendingResult<*> =
                if (!remoteMediaClient.Oooo00O()) {
                    RemoteMediaClient.OooOo()
                } else {
                    val request = StopRequest(remoteMediaClient)
                    RemoteMediaClient.Oooo00o(request)
                    request
                }
            pendingResult.setResultCallback(
                VolumeResultCallback<RemoteMediaClient.MediaChannelResult>(castCallback, sessionId)
            )
        } else {
            // No client: the stop is reported as failed.
            castCallback?.onStopResult(sessionId, false)
        }
    }

    override fun release() {
        pendingLoad = null
        // Without a client nothing is removed from it, but statusListener and the other fields are
        // still cleared below.
        val remoteMediaClient = getRemoteMediaClient()
        if (remoteMediaClient != null) {
            Preconditions.checkMainThread("Must be called from the main thread.")
            // Undoes the registrations made by startLoad so this object stops receiving status and
            // progress updates.
            remoteMediaClient.OooO.remove(mediaCallback)
            statusListener?.let { remoteMediaClient.removeProgressListener(it) }
        }
        statusListener = null
        currentSessionId = null
        sessionListener = null
        errorShown = false
    }

    private const val TAG = "GoogleCastProvider"
    /**
     * Delay in milliseconds after which the timeout runnable posted by startLoad runs.
     */
    private const val LOAD_TIMEOUT_MS = 15_000L
    /**
     * Interval in milliseconds passed to addProgressListener for the ProgressForwarder.
     */
    private const val SCHEDULE_MS = 500L
    private const val MIME_IMAGE_JPEG = "image/jpeg"
    private const val MIME_VIDEO_MP4 = "video/mp4"

    /**
     * Receives status changes from mediaCallback; set by playMedia, cleared by startPlayback and
     * release.
     */
    var sessionListener: CastCallback? = null
    /**
     * Session id sent with status changes; while null, mediaCallback ignores updates.
     */
    var currentSessionId: String? = null
    /**
     * Token of the latest load from startLoad, a fresh Object per load; cleared by startPlayback
     * and release.
     */
    var pendingLoad: Any? = null
    /**
     * Progress listener currently registered on the client, kept so the next load or release can
     * remove it.
     */
    var statusListener: ProgressForwarder? = null
    /**
     * Limits the error toast to one showing until playMedia, startPlayback or release resets it.
     */
    var errorShown = false

    /**
     * Returns null when there is no session or when reading the client throws; only the exception
     * case is logged.
     */
    fun getRemoteMediaClient(): RemoteMediaClient? =
        try {
            CastSessionManager.getSession()?.remoteMediaClient
        } catch (e: Exception) {
            Logger2.log(TAG, "remoteMediaClient unavailable: ${e.message}")
            null
        }

    /** Loads the media on the receiver, retrying while the session is still connecting. */
    fun startLoad(
        str: String,
        mediaItem: MediaItem,
        url: String,
        castCallback: CastCallback?,
        retryAttempt: Int,
    ) {
        val client = getRemoteMediaClient()
        if (client == null) {
            // Retries run every 200 ms only while the session reports connected: attempts 0 to 9
            // reschedule, so after ten retries, about two seconds, attempt 10 reports failure.
            val shouldRetry = CastSessionManager.isSessionConnected() && retryAttempt < 10
            Logger2.log(TAG, "cast Start client is null retry=$shouldRetry attempt=$retryAttempt")
            if (shouldRetry) {
                MainHandler.handler.postDelayed({
                    startLoad(str, mediaItem, url, castCallback, retryAttempt + 1)
                }, 200L)
            } else {
                // Failure is reported once, either because the session is not connected or because
                // the retries ran out.
                castCallback?.onPlayMediaResult(str, false)
            }
            return
        }

        // Register the status callback and replace the progress listener
        Preconditions.checkMainThread("Must be called from the main thread.")
        // Removing before adding keeps repeated loads from leaving mediaCallback in OooO more than
        // once.
        client.OooO.remove(mediaCallback)
        client.OooO.add(mediaCallback)
        // The previous load's forwarder is removed and replaced, so progress comes from a single
        // listener.
        statusListener?.let { client.removeProgressListener(it) }
        val forwarder = ProgressForwarder()
        client.addProgressListener(forwarder, SCHEDULE_MS)
        statusListener = forwarder

        // Build the request and arm the load timeout
        val medialLoadRequestData = buildMedialLoadRequest(mediaItem, url)
        Logger2.log(TAG, "cast load url=$url contentType=${getContentType(mediaItem)}")
        // A new Object per load gives each load its own identity; the same instance goes to the
        // timeout runnable and to CastLoadCallback, and pendingLoad holds it.
        val loadToken = Any()
        pendingLoad = loadToken
        val loadTimeout = com.mbridge.msdk.config.component.load.OooO00o_2(
            loadToken, str, url, castCallback, mediaItem,
        )
        // The timeout runnable is posted before the request is sent and runs 15 seconds later.
        MainHandler.handler.postDelayed(loadTimeout, LOAD_TIMEOUT_MS)

        // Send the load request
        Preconditions.checkMainThread("Must be called from the main thread.")
        val loadResult: BasePendingResult<*> =
            if (!client.Oooo00O()) {
                RemoteMediaClient.OooOo()
            } else {
                val request = LoadRequest(client, medialLoadRequestData)
                RemoteMediaClient.Oooo00o(request)
                request
            }
        // The reply goes to CastLoadCallback, which hands it to the main thread together with the
        // load token.
        loadResult.setResultCallback(
            CastLoadCallback<RemoteMediaClient.MediaChannelResult>(str, loadToken, mediaItem, castCallback)
        )
    }

    /** Content type of the item, with a default per media kind. */
    fun getContentType(mediaItem: MediaItem): String =
        when (mediaItem) {
            is ImageItem -> mediaItem.mimeType.takeIf { !MimeTypes.isBlank(it) } ?: MIME_IMAGE_JPEG
            is VideoItem -> mediaItem.mimeType.takeIf { !MimeTypes.isBlank(it) } ?: MIME_VIDEO_MP4
            is WebsiteMediaItem -> MIME_VIDEO_MP4
            else -> MIME_VIDEO_MP4
        }

    /** Forwards receiver status changes to the session listener. */
    val mediaCallback: RemoteMediaClient.Callback =
        object : RemoteMediaClient.Callback() {
            /** Reports the current player state and shows the error toast when the receiver went idle with an error. */
            override fun OooO0o() {
                // Updates arriving after startPlayback or release, which null currentSessionId,
                // stop here.
                val sessionId = currentSessionId ?: return
                val client = getRemoteMediaClient() ?: return
                val status = client.mediaStatus
                // A status whose Oooo0o equals 4 triggers the toast before the state is reported;
                // showCastError shows it at most once.
                if (status?.Oooo0o == 4) {
                    showCastError()
                }
                // Only buffering, playing and paused map to their own states; every other player
                // state, including idle and unknown, is reported as IDLE.
                val playbackState =
                    when (client.playerState) {
                        MediaStatus.PLAYER_STATE_BUFFERING ->
                            PlaybackState.BUFFERING

                        MediaStatus.PLAYER_STATE_PLAYING ->
                            PlaybackState.PLAYING

                        MediaStatus.PLAYER_STATE_PAUSED ->
                            PlaybackState.PAUSE

                        else ->
                            PlaybackState.IDLE
                    }
                // With no sessionListener the state is computed but not delivered.
                sessionListener?.onPlaybackStateChanged(sessionId, playbackState)
            }

            override fun OooO0OO() = Unit

            // Media errors share the once-only toast and are not passed to the listener.
            override fun onMediaError(mediaError: MediaError) {
                showCastError()
            }
        }

    /** Shows the cast error toast once per session. */
    fun showCastError() {
        // errorShown is set before the toast, so a second error before the next reset returns
        // here.
        if (errorShown) return
        errorShown = true
        val applicationContext = com.dalvevan.lg.remote.app.LGApplication.AppAccessor.getInstance()
        Toast.makeText(applicationContext, applicationContext.getString(R.string.video_cast_error), Toast.LENGTH_SHORT).show()
    }

    /** Builds an autoplay load request with the item's title, stream type and content type. */
    private fun buildMedialLoadRequest(mediaItem: MediaItem, url: String): MediaLoadRequestData {
        // Image items get metadata type 4 and everything else type 1; the title is the only field
        // filled in.
        val metadata = MediaMetadata(if (mediaItem is ImageItem) 4 else 1)
        val title = mediaItem.title
        MediaMetadata.o000OoOO(1, "com.google.android.gms.cast.metadata.TITLE")
        metadata.Oooo0.putString("com.google.android.gms.cast.metadata.TITLE", title)
        val infoBuilder = MediaInfo.Builder(0)
        infoBuilder.OooO00o = -1
        // Live website streams use the live stream type, everything else is buffered
        val streamType = if (mediaItem is WebsiteMediaItem && mediaItem.isLive) 2 else 1
        // The only values computed above, 1 and 2, lie inside -1..2, so this never throws for
        // them.
        if (streamType < -1 || streamType > 2) {
            throw IllegalArgumentException("invalid stream type")
        }
        infoBuilder.OooO00o = streamType
        // Content type comes from getContentType, so website items are always sent as video/mp4.
        infoBuilder.OooO0O0 = getContentType(mediaItem)
        infoBuilder.OooO0OO = metadata
        // Apart from url, stream type, content type and metadata, every field is passed as -1 or
        // null.
        val mediaInfo = MediaInfo(
            url, infoBuilder.OooO00o, infoBuilder.OooO0O0, infoBuilder.OooO0OO, -1L, null, null, null,
            null, null, null, null, -1L, null, null, null, null,
        )
        val requestBuilder = MediaLoadRequestData.Builder()
        requestBuilder.OooO00o = mediaInfo
        // Only mediaInfo is set on requestBuilder, so its other fields pass through as the builder
        // created them.
        return MediaLoadRequestData(
            requestBuilder.OooO00o, requestBuilder.OooO0O0, true, requestBuilder.OooO0OO,
            requestBuilder.OooO0Oo, requestBuilder.OooO0o0, requestBuilder.OooO0o, null, null, null, null, 0L,
        )
    }

    /** Changes the receiver volume by [f], clamped to 0..1. */
    fun setVolume(
        str: String,
        f: Double,
        castCallback: CastCallback?,
    ) {
        val castSession = CastSessionManager.getSession()
        // With no session the listener gets 0.0 and false, and the volume is unchanged.
        if (castSession == null) {
            castCallback?.onVolumeChanged(str, 0.0, false)
            return
        }
        val volume = castSession.volume
        // Example with bounds 0.0 and 1.0: a volume of 0.97 plus 0.05 gives 1.02, clamped to 1.0;
        // 0.03 minus 0.05 gives 0.0.
        val newValue = MathUtil.clamp(volume + f, 0.0, 1.0)
        castSession.volume = newValue
        castCallback?.onVolumeChanged(str, newValue, true)
    }
}
