/*
 * Casts images, videos and website media to a connected TV through the Connect SDK MediaPlayer and
 * MediaControl capabilities, and reports the results to a CastPlayer listener. createSession
 * builds an LGSession from a device's capabilities. load then records the item, cancels any
 * running poll and dispatches by item type. A successful video launch stores an LGLaunchSession on
 * the session and starts a PlayStatePollTask every 500 ms on a shared Timer. play, pause, seek and
 * stop then reach the device through that launch session's media control. The launch callbacks,
 * the poll task and the control methods all share currentItem, retryCount, sessionActive and
 * progressTask, so load has to run before the control calls, and stop or disconnect end the
 * polling.
 */
package app.cast2

import android.widget.Toast
import app.attribution.AppStats
import app.cast.player.CastPlayer
import app.cast.player.CastSessionState
import app.control.BrandDevice
import app.devices.isLgBriveRen
import app.stream.FileRequest
import app.tasks.ConnectionManager
import app.ui4.Logger2
import app.ui4.MainThread
import androidx.core.os.bundleOf
import cast.session.LGLaunchSession
import cast.session.LGSession
import cast.stats.CastStatsContext
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import cast.stats.CastEventType
import cast.stats.CastStats
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import device.model.DeviceItem
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import dramerex.AnalyticsEventLogger

/**
 * streamWebServer supplies the server manager and context that build the local stream url used for
 * BriveRen devices.
 */
class MediaPlayerCastProvider(val streamWebServer: CastStatsContext) : CastProvider {

    /**
     * Receives the play-started results of launches; load replaces it each time.
     */
    internal var listener: CastPlayer? = null
    /**
     * The item most recently loaded. Launch callbacks compare their own item against it to drop
     * answers that belong to an item the user has left.
     */
    internal var currentItem: MediaItem? = null
    internal var progressTask: TimerTask? = null
    /**
     * Shared by image and video retries. load resets it only for videos; every success and every
     * final failure also reset it.
     */
    internal var retryCount = 0
    /**
     * Reset to 0 by load; otherwise changed only through setPosition.
     */
    internal var position = 0L
    internal var playState = MediaControl.PlayStateStatus.Idle
    /**
     * Set false while a load, seek or stop is in progress, and set true again when a video launch
     * succeeds or when invokeCallback runs.
     */
    internal var sessionActive = true
    /**
     * Created on first use and reused for every poll task; cancelling a task leaves the timer
     * itself running.
     */
    internal val timer by lazy { Timer() }

    /**
     * Yields a session only when the raw device is a BrandDevice that offers MediaPlayer;
     * volumeControl may be null. Every other case returns null.
     */
    override fun createSession(device: DeviceItem, sessionId: String): LGSession? {
        val deviceObject = device.universalDevice.rawDevice
        if (deviceObject is BrandDevice) {
            val connectableDevice = deviceObject.device
            val mediaPlayer = connectableDevice.getCapability(MediaPlayer::class.java)
            if (mediaPlayer != null) {
                val volumeControl = connectableDevice.getCapability(VolumeControl::class.java)
                return LGSession(sessionId, mediaPlayer, volumeControl)
            }
        }
        return null
    }

    /**
     * Works only after a video launch has stored a launch session with a media control; otherwise
     * nothing is sent and the listener is not called.
     */
    override fun play(sessionId: String, session: LGSession, listener: CastPlayer?) {
        val session = session.session
        val mediaControl = session?.mediaControl
        if (mediaControl != null) {
            mediaControl.play(CastSessionResponse(listener, sessionId))
        }
    }

    /**
     * Same precondition as play; the answer goes through CastStateResponse.
     */
    override fun pause(sessionId: String, session: LGSession, listener: CastPlayer?) {
        val session = session.session
        val mediaControl = session?.mediaControl
        if (mediaControl != null) {
            mediaControl.pause(CastStateResponse(listener, sessionId))
        }
    }

    override fun stop(sessionId: String, device: DeviceItem, session: LGSession, listener: CastPlayer?) {
        // The poll is cancelled first, so it stops reporting state for a session that is ending.
        progressTask?.cancel()
        sessionActive = false
        val sess = session.session
        val mediaControl = sess?.mediaControl
        // With a live media control, the device answers stop through CastStopResponse. The
        // session is cleared here and the listener is not called directly.
        if (mediaControl != null) {
            mediaControl.stop(CastStopResponse(listener, sessionId))
            currentItem = null
            session.clearSession()
            return
        }
        // With no media control and no current item, nothing is playing, so the listener is told
        // at once that the stop succeeded.
        if (currentItem == null) {
            listener?.onPlayStopped(sessionId, true)
            return
        }
        // With no media control, the device is sent the EXIT key to leave playback. BriveRen
        // devices also run StopCastingContinuation on the io dispatcher.
        ConnectionManager.sendRemoteKey(device, "EXIT")
        if (isLgBriveRen(device)) {
            CoroutineScope(Dispatchers.IO).launch { StopCastingContinuation(device).stopCasting() }
        }
        listener?.onPlayStopped(sessionId, true)
        currentItem = null
    }

    override fun seekTo(sessionId: String, session: LGSession, positionMs: Long, callback: (() -> Unit)?) {
        // sessionActive stays false until the seek answer or invokeCallback sets it back.
        sessionActive = false
        val session = session.session
        val mediaControl = session?.mediaControl
        if (mediaControl != null) {
            val listener = SeekResponseListener(this, callback)
            // -100 and -101 ask for a step relative to the current position instead of an absolute seek
            when (positionMs) {
                -100L -> mediaControl.getPosition(RewindPositionListener(this, callback, mediaControl, listener))
                -101L -> mediaControl.getPosition(ForwardPositionListener(this, callback, mediaControl, listener))
                else -> mediaControl.seek(positionMs, listener)
            }
        } else {
            // With no media control there is nothing to seek, so the callback runs at once and the
            // session is marked active again.
            invokeCallback(callback)
        }
    }

    override fun setMute(sessionId: String, session: LGSession, listener: CastPlayer?, mute: Boolean) {
        CastVolumeHelper.setMute(sessionId, session, listener, mute)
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
        castItem: MediaItem,
        url: String,
        listener: CastPlayer?,
        autoPlay: Boolean
    ) {
        // url may be rewritten below for BriveRen devices, so a local copy is kept.
        var url = url
        // These resets happen before the dispatch, so late answers for the previous item fail
        // their currentItem check, and its poll task no longer runs.
        this.sessionActive = false
        this.progressTask?.cancel()
        this.currentItem = castItem
        this.position = 0L
        // The cast's results go to the listener passed here; nothing else sets it.
        this.listener = listener

        Logger2.logDebug("MediaPlayerCastProvider", "castStart type=${castItem::class.java.simpleName} url=$url")

        // Item types other than these three match no branch, so nothing is cast and the listener
        // is not called.
        when (castItem) {
            is ImageItem -> castImage(session, castItem, url)
            is VideoItem -> {
                retryCount = 0
                castVideo(session, castItem, url)
            }

            is WebsiteMediaItem -> {
                if (isLgBriveRen(device) && !castItem.isM3U8) {
                    val extension = FileRequest.getExtension(castItem.url)
                    // fall back to the item's declared format when the url has no usable extension
                    val format = if (extension.isEmpty() || extension.length < 3 || extension.length > 4) {
                        castItem.format
                    } else {
                        extension
                    }
                    val path = FileRequest.register(
                        FileRequest.Entry(
                            path = castItem.url,
                            sourceType = FileRequest.SourceType.remoteUrL,
                            profileType = FileRequest.ProfileType.DLNA,
                            mimeType = ""
                        ),
                        format
                    )
                    // BriveRen devices get the media through the local stream server's DLNA path
                    // instead of the remote url. HLS items skip this rewrite.
                    url = "${streamWebServer.serverManager.value.buildUrl(streamWebServer.context)}/$path"
                }
                Logger2.logDebug("MediaPlayerCastProvider", "castWebVideo url=$url")
                // Website media is always announced as video/mp4, whatever its real type.
                session.mediaPlayer?.playMedia(
                    MediaInfo.Builder(url, "video/mp4")
                        .setTitle(castItem.title)
                        .setIcon("")
                        .setDescription("for LG Remote")
                        .build(),
                    false,
                    WebLaunchListener(this, session, castItem)
                )
            }
        }
    }

    /**
     * Without a media player the call returns silently and the listener hears nothing.
     */
    fun castVideo(session: LGSession, castItem: VideoItem, url: String) {
        var mediaPlayer: MediaPlayer? = session.mediaPlayer
        val mediaPlayer2 = mediaPlayer ?: return
        val mediaInfo = MediaInfo.Builder(url, castItem.mimeType)
            .setTitle(castItem.title)
            .setIcon("")
            .setDescription("for LG Remote")
            .build()
        // The format is taken from the title's extension: "clip.MKV" gives "mkv", and a title with
        // no dot gives an empty string.
        val str = castItem.title.substringAfterLast('.', "").lowercase(Locale.ROOT)
        // Built once per call and shared by the success and failure paths. The duration is
        // converted from ms to seconds, so 95000 gives 95.
        val bundlePlaySwitch = bundleOf(
            Pair("video_duration", castItem.duration / 1000),
            AppStats.getDeviceSourceParam()
        )
        mediaPlayer2.playMedia(mediaInfo, false, object : MediaPlayer.LaunchListener {
            override fun onError(error: ServiceCommandError) {
                // currentItem is replaced by load and cleared by stop and disconnect, so an answer
                // for an item the user has left is dropped and not retried.
                if (currentItem != castItem) return
                // Counts 0 through 4 each retry, then retryCount rises to 5. The sixth failure in
                // a row, five retries after the first attempt, falls through to the failure
                // report.
                if (retryCount <= 4) {
                    castVideo(session, castItem, url)
                    retryCount++
                    return
                }
                // Final failure: the counter is cleared, the format and both codecs are logged,
                // the listener receives onPlayStarted with false, and a toast is shown.
                retryCount = 0
                val bundle = bundlePlaySwitch
                bundle.putString("failed_format", str)
                bundle.putString("failed_video_codec", castItem.videoCodec)
                bundle.putString("failed_audio_codec", castItem.audioCodec)
                AnalyticsManager.logEvent("cast_video_switch", bundle)
                TesterLogger.log(bundle, "cast_video_switch")
                AnalyticsEventLogger.logBundle("cast_video_switch:", bundle, Logger2, "statstics")
                listener?.onPlayStarted(session.id, false)
                showToast(R.string.video_cast_error)
            }

            override fun onSuccess(launchObject: Any?) {
                // Same stale-item guard as onError, so an old launch cannot install its session or
                // start a poll.
                if (currentItem != castItem) return
                val obj = launchObject as MediaPlayer.MediaLaunchObject?
                sessionActive = true
                listener?.onPlayStarted(session.id, true)
                retryCount = 0
                // The minifier's RokuCleanupTask(1) and FireSideEffectRunnable(3) stand for these counts.
                MainThread.runOnMainThread { CastStats.countCastEvent(CastEventType.VIDEO) }
                val bundle = bundlePlaySwitch
                bundle.putString("cast_format", str)
                AnalyticsManager.logEvent("cast_video_switch", bundle)
                TesterLogger.log(bundle, "cast_video_switch")
                AnalyticsEventLogger.logBundle("cast_video_switch:", bundle, Logger2, "statstics")
                // Storing the launch session is what lets play, pause, seek and stop find a media
                // control. The state stays Unknown until the poll reports one.
                val mediaControl = obj?.mediaControl
                session.session = (LGLaunchSession(
                    mediaControl,
                    obj?.launchSession,
                    MediaControl.PlayStateStatus.Unknown
                ))
                // The poll starts immediately and repeats every 500 ms. It is kept in progressTask
                // so that load, stop and disconnect can cancel it.
                progressTask = PlayStatePollTask(mediaControl, this@MediaPlayerCastProvider, castItem, session)
                timer.schedule(progressTask, 0L, 500L)
            }
        })
    }

    /**
     * Unlike castVideo, this method stores no launch session and starts no poll task; it retries
     * on the same five-retry rule.
     */
    fun castImage(session: LGSession, castItem: ImageItem, str: String) {
        var mediaPlayer: MediaPlayer? = session.mediaPlayer
        val mediaPlayer2 = mediaPlayer ?: return
        val mediaInfo = MediaInfo.Builder(str, castItem.mimeType)
            .setTitle(castItem.title)
            .setIcon("")
            .setDescription("for LG Remote")
            .build()
        val str2 = castItem.title.substringAfterLast('.', "").lowercase(Locale.ROOT)
        mediaPlayer2.displayImage(mediaInfo, object : MediaPlayer.LaunchListener {
            override fun onSuccess(launchObject: Any?) {
                val obj = launchObject as MediaPlayer.MediaLaunchObject?
                retryCount = 0
                // The photo counter is updated on the main thread, the same way the video counter
                // is.
                MainThread.runOnMainThread { CastStats.countCastEvent(CastEventType.PHOTO) }
                val bundleStatisticPhoto = bundleOf(
                    Pair("cast_format", str2),
                    AppStats.getDeviceSourceParam()
                )
                AppStats.logStatistic("cast_photo_switch", bundleStatisticPhoto)
                listener?.onPlayStarted(session.id, true)
            }

            override fun onError(error: ServiceCommandError) {
                if (currentItem != castItem) return
                if (retryCount <= 4) {
                    castImage(session, castItem, str)
                    retryCount++
                    return
                }
                retryCount = 0
                val bundleStatisticPhoto = bundleOf(
                    Pair("failed_format", str2),
                    AppStats.getDeviceSourceParam()
                )
                AppStats.logStatistic("cast_photo_switch", bundleStatisticPhoto)
                listener?.onPlayStarted(session.id, false)
                showToast(R.string.photo_cast_error)
            }
        })
    }

    /**
     * Clearing currentItem makes any pending launch answers drop themselves. The session objects
     * are left as they are.
     */
    override fun disconnect() {
        currentItem = null
        sessionActive = false
        progressTask?.cancel()
    }

    /**
     * Runs after a seek finishes, or at once when there is no media control; the session is marked
     * active before the caller's callback runs.
     */
    fun invokeCallback(callback: (() -> Unit)?) {
        sessionActive = true
        callback?.invoke()
    }

    /**
     * Uses the application context and a short duration.
     */
    fun showToast(messageId: Int) {
        val context = LGApplication.getAppContext()
        Toast.makeText(context, context.getString(messageId), Toast.LENGTH_SHORT).show()
    }

    /**
     * These accessors expose the shared state to helpers that receive this provider, such as
     * PlayStatePollTask and SeekResponseListener.
     */
    fun setListener(listener: CastPlayer?) {
        this.listener = listener
    }

    fun setCurrentItem(item: MediaItem?) {
        this.currentItem = item
    }

    fun getPlayState(): MediaControl.PlayStateStatus {
        return playState
    }

    fun setPlayState(playState: MediaControl.PlayStateStatus) {
        this.playState = playState
    }

    fun getPosition(): Long {
        return position
    }

    fun setPosition(position: Long) {
        this.position = position
    }

    fun getProgressTask(): TimerTask? {
        return progressTask
    }

    fun setProgressTask(progressTask: TimerTask?) {
        this.progressTask = progressTask
    }

    fun getTimer(): Timer {
        return timer
    }

    fun getListener(): CastPlayer? {
        return listener
    }

    fun getCurrentItem(): MediaItem? {
        return currentItem
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    /**
     * Buffering, Paused and Playing map one to one; any other status, including null, maps to
     * IDLE.
     */
    fun toCastState(status: MediaControl.PlayStateStatus?): CastSessionState.PlaybackState {
        return when (status) {
            MediaControl.PlayStateStatus.Buffering -> CastSessionState.PlaybackState.BUFFERING
            MediaControl.PlayStateStatus.Paused -> CastSessionState.PlaybackState.PAUSE
            MediaControl.PlayStateStatus.Playing -> CastSessionState.PlaybackState.PLAYING
            else -> CastSessionState.PlaybackState.IDLE
        }
    }
}
