/*
 * Casts images, videos and web media to a ConnectSDK device, then routes later playback commands
 * through the control saved from a successful launch. playMedia records the item as currentItem
 * and dispatches by type. The launch callbacks drop results for an item that has since been
 * replaced, and they retry failed launches. On video success they store a PlaybackSnapshot in the
 * session and start a 500 ms VideoPositionTask on the shared timer. pause, stop, startPlayback and
 * setVolumeLevel act on that snapshot's control and fall back when none exists, while several
 * other overrides hand off to VolumeController. A new cast, a stop or a release cancels the
 * running position task first, so the previous poller does not keep running.
 */
package app.cast

import android.widget.Toast
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.receiver.fire.FireActionRunnable
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import discovery.ConnectedDevice
import app.analytics.LaunchStats
import app.bundle.BundleUtils
import app.cast.analytics.CastAppContext
import app.cast.model.CastMediaItem
import app.cast.model.PlaybackSnapshot
import app.cast.provider.CastCallback
import app.cast.provider.CastProgress
import app.common.KeyValue
import app.device.DeviceItem
import app.dlna.WebCastPolicy
import app.lambda.FactorySupplier
import app.reconnect.ConnectionManager
import app.stream.LocalCastRegistry
import app.stream.LocalMediaSource
import app.text.MimeTypes
import app.util.Logger
import app.util.MainHandler
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/**
 * ControlListener that casts images, videos and websites through ConnectSDK's MediaPlayer.
 */
class CastPlayer(val streamWebServer: CastAppContext) : ControlListener {
    /**
     * Last non-null callback passed to playMedia; the launch listeners report start success or
     * failure to it, so a null argument keeps the previous one.
     */
    var listener: CastCallback? = null
    /**
     * Item of the latest playMedia call; launch callbacks compare against it to drop results for a
     * replaced item, and startPlayback and release set it to null.
     */
    var currentItem: MediaItem? = null
    /**
     * Poller scheduled after a successful video launch; playMedia, startPlayback and release
     * cancel it before anything else happens.
     */
    var positionTask: TimerTask? = null
    /**
     * Retries made for the current media item; casting gives up once it exceeds 4.
     */
    var retryCount = 0

    /**
     * Created on first use and shared by every scheduled position task, so all polling ticks come
     * from this one Timer thread.
     */
    val timer: Timer by lazy { Timer() }
    /**
     * Reset to 0 by playMedia for each new item.
     */
    var lastPosition = 0L
    var playState = MediaControl.PlayStateStatus.Idle
    /**
     * Set false when a cast, seek, stop or release begins, and set true again by a successful
     * launch or by runNow.
     */
    var active = true

    /**
     * Returns null when the device is not a ConnectedDevice or has no MediaPlayer capability; the
     * VolumeControl may be null and is passed through as it is.
     */
    override fun openSession(lgDevice: DeviceItem, sessionId: String): CastMediaItem? {
        val device= lgDevice.source.universalDevice as? ConnectedDevice ?: return null
        val soloDevice = device.device
        val mediaPlayer = soloDevice.getCapability(MediaPlayer::class.java)
        if (mediaPlayer != null) {
            val volumeControl = soloDevice.getCapability(VolumeControl::class.java)
            return CastMediaItem(sessionId, mediaPlayer, volumeControl)
        }
        return null
    }

    /**
     * Mutes the session's volume.
     */
    override fun requestVolume(sessionId: String, lgSession: CastMediaItem, callback: CastCallback?) {
        VolumeController.mute(sessionId, lgSession, callback)
    }

    /**
     * Ends casting in one of three ways. With a stored control it sends stop and reports through
     * CastResponseListener. With no current item it reports stopped at once. Otherwise it sends
     * the EXIT key, stops the web cast on an IO coroutine when WebCastPolicy allows it, and
     * reports stopped without waiting for that coroutine; this is the path taken after an image
     * launch, which stores no snapshot.
     */
    override fun startPlayback(sessionId: String, lgDevice: DeviceItem, lgSession: CastMediaItem, listener:CastCallback ?) {
        // Cancelled first so the poller reports no further status for media that is being stopped.
        positionTask?.cancel()
        active = false

        val playbackState = lgSession.snapshot
        if (playbackState != null && playbackState.control() != null) {
            val mediaControl = playbackState.control()!!
            mediaControl.stop(CastResponseListener(listener, sessionId))
            // Clearing currentItem makes late launch callbacks for the stopped item return early.
            currentItem = null
            lgSession.clearSnapshot()
       } else if (currentItem == null) {
            listener?.onStopped(sessionId, true)
        } else {
            ConnectionManager.sendKeyEvent(lgDevice, "EXIT")

            if (WebCastPolicy.isEnabledFor(lgDevice)) {
                    CoroutineScope(Dispatchers.IO).launch {
                        WebCastPolicy.stopCast(lgDevice)
                    }
            }
            listener?.onStopped(sessionId, true)
            currentItem = null
        }
    }

    /**
     * Seeks on the stored control. -100 and -101 first ask for the current position and pass it to
     * SeekBackListener or SeekForwardListener, and any other value is an absolute seek; every path
     * finishes through SeekResponseListener wrapping action. Without a stored control, runNow runs
     * action at once.
     */
    override fun setVolumeLevel(sessionId: String, lgSession: CastMediaItem, position: Long, action: FactorySupplier) {
        active = false
        val playbackState = lgSession.snapshot
        if (playbackState != null && playbackState.control() != null) {
            val mediaControl = playbackState.control()!!
            val responseListener = SeekResponseListener(this, action)
            if (position == -100L) {
                mediaControl.getPosition(SeekBackListener(this, action, mediaControl, responseListener))
            } else if (position == -101L) {
                mediaControl.getPosition(SeekForwardListener(this, action, mediaControl, responseListener))
            } else {
                mediaControl.seek(position, responseListener)
            }
        } else {
            runNow(action)
        }
    }

    /**
     * Does nothing when there is no stored control, and listener is then never called.
     */
    override fun pause(sessionId: String, lgSession: CastMediaItem, listener: CastCallback?) {
        val playbackState = lgSession.snapshot
        if (playbackState != null && playbackState.control() != null) {
            val mediaControl = playbackState.control()!!
            mediaControl.pause(ResultReportListener(listener, sessionId))

        }
    }

    /**
     * Sends play to the stored control and reports through StateResponseListener; without a
     * control nothing is sent and listener is not called.
     */
    override fun stop(sessionId: String, lgSession: CastMediaItem, listener: CastCallback?) {
        val playbackState = lgSession.snapshot
        if (playbackState != null && playbackState.control() != null) {
            val mediaControl = playbackState.control()!!
            mediaControl.play(StateResponseListener(listener, sessionId))
        }
    }

    /**
     * Stops polling and forgets the current item, so pending launch callbacks for it are dropped;
     * the Timer itself stays alive.
     */
    override fun release() {
        currentItem = null
        active = false
        positionTask?.cancel()
    }

    override fun seek(sessionId: String, lgSession: CastMediaItem, listener: CastCallback?) {
        VolumeController.unmute(sessionId, lgSession, listener)
    }

    override fun playMedia(sessionId: String, lgDevice: DeviceItem, lgSession: CastMediaItem, lgMediaItem: MediaItem, streamUrl:String, listener: CastCallback?, startPlaying: Boolean) {
        listener?.let { this.listener = it }

        // Polling for the previous item stops before the new item becomes current.
        active = false
        positionTask?.cancel()

        currentItem = lgMediaItem
        lastPosition = 0
        var playUrl = streamUrl
        val tandem = "castStart type=" + lgMediaItem.javaClass.simpleName + " url=" + streamUrl
        Logger.log("MediaPlayerCastProvider", tandem)

        // Types other than image, video and website are not cast, although currentItem has already
        // been replaced.
        when (lgMediaItem) {
            is ImageItem ->
                castImage(lgSession, lgMediaItem, playUrl)
            is VideoItem -> {
                // Only video resets the counter here; images keep whatever count is left, which is
                // reset only by a success or by giving up.
                retryCount = 0
                castVideo(lgSession, lgMediaItem, playUrl)
            }
            is WebsiteMediaItem -> {
                // When the policy is on and the item needs no proxy, the path is registered with
                // LocalCastRegistry and played through the local media server instead of
                // streamUrl.
                if (WebCastPolicy.isEnabledFor(lgDevice) && !lgMediaItem.needsProxy()) {
                    // A 3 to 4 character extension is registered as the name, otherwise the file name is used
                    val extension = LocalCastRegistry.fileExtension(lgMediaItem.path)
                    // For example, extension "mp4" becomes the name, while "ts" (too short) or an
                    // empty extension falls back to fileName.
                    val name = if (extension.isEmpty() || extension.length < 3 || extension.length > 4) lgMediaItem.fileName else extension
                    val assignedId: String = LocalCastRegistry.register(LocalCastRegistry.Entry(lgMediaItem.path, LocalCastRegistry.LocalPathKind.remoteUrL, LocalCastRegistry.CastType2.DLNA, ""), name)
                    // lazyHelper.value must be a LocalMediaSource or this cast throws
                    // ClassCastException; the URL then becomes serverUrl + "/" + assignedId.
                    val server = (streamWebServer.lazyHelper.value as LocalMediaSource).serverUrl(streamWebServer.application)
                    playUrl = server + "/" + assignedId
                }
                Logger.log("MediaPlayerCastProvider", "castWebVideo url=$playUrl")

                val playerControl = lgSession.player()

                // With no player capability in the session, the website is not cast and no
                // callback fires.
                if (playerControl != null) {
                    playerControl.playMedia(MediaInfo.Builder(playUrl, "video/mp4")
                        .setTitle((lgMediaItem as WebsiteMediaItem).title)
                        .setIcon("")
                        .setDescription("for LG Remote")
                        .build(), false, WebLaunchListener(this, lgSession, lgMediaItem))
                }
            }
        }
    }


    override fun setPlaybackState(sessionId: String, lgSession: CastMediaItem, listener: CastCallback?, requestedState: Boolean) {
        VolumeController.setMute(sessionId, lgSession, listener, requestedState)
    }

    /**
     * Each call, including each retry, builds a fresh MediaInfo and analytics bundle from the same
     * playUrl.
     */
    private fun castVideo(lgSession: CastMediaItem, videoItem: VideoItem, playUrl: String) {
        val playerControl = lgSession.player()
        if (playerControl == null) {
            // Can't play this time, too bad
            return
        }
        val mediaInfo: MediaInfo = MediaInfo.Builder(playUrl, videoItem.mimeType)
            .setTitle(videoItem.title)
            .setIcon("")
            .setDescription("for LG Remote")
            .build()
        // Lower-cased result of MimeTypes.normalize on the title, logged as cast_format on success
        // and failed_format on failure.
        val format = MimeTypes.normalize('.', videoItem.title,"").lowercase()
        // Duration is divided by 1000 with integer division, so 125400 becomes 125.
        val bundle = BundleUtils.toBundle(
            KeyValue("video_duration", (videoItem.duration / 1000) as Long),
            LaunchStats.deviceSourceEntry())

        playerControl.playMedia(mediaInfo, false, object : MediaPlayer.LaunchListener {
            /**
             * operation completed successfully
             */
            override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject?) {
                // Ignores success for an item already replaced or stopped, so its snapshot and
                // poller never overwrite those of the current item.
                if (currentItem != videoItem) return
                val mediaLaunchObject : MediaPlayer.MediaLaunchObject? = `object` as MediaPlayer.MediaLaunchObject?

                active = true
                if (listener != null) {
                    listener!!.onMediaStarted(lgSession.sessionId, true)
                }
                retryCount = 0
                MainHandler.post(FireActionRunnable(2))
                bundle.putString("cast_format", format)
                AnalyticsManager.logEvent("cast_video_switch", bundle)
                TestEventLogger.log(bundle, "cast_video_switch")
                Logger.log("statstics", "cast_video_switch:$bundle")
                val position100 = mediaLaunchObject?.mediaControl
                // The control in this snapshot is the one that pause, stop, setVolumeLevel and
                // startPlayback use later.
                lgSession.snapshot = PlaybackSnapshot(position100, mediaLaunchObject?.launchSession, MediaControl.PlayStateStatus.Unknown)
                positionTask = VideoPositionTask(position100, this@CastPlayer, videoItem, lgSession)
                // First run is immediate, then every 500 ms.
                timer.schedule(positionTask!!, 0L, 500L)
            }

            /**
             * operation unsuccessfully completed
             */
            override fun onError(soloError: ServiceCommandError) {
                // Gives up when the counter has passed 4, which allows five retries (six attempts)
                // when each error arrives after the retry call has returned. An error for an item
                // that another has replaced since the cast began is dropped.
                if (currentItem != videoItem) return
                if (retryCount > 4) {
                    retryCount = 0
                    bundle.putString("failed_format", format)
                    bundle.putString("failed_video_codec", videoItem.videoCodec)
                    bundle.putString("failed_audio_codec", videoItem.audioCodec)
                    AnalyticsManager.logEvent("cast_video_switch", bundle)
                    TestEventLogger.log(bundle, "cast_video_switch")
                    Logger.log("statstics", "cast_video_switch:$bundle")
                    if (listener != null) {
                        listener!!.onMediaStarted(lgSession.sessionId, false)
                    }
                    showToast(R.string.video_cast_error)
                } else {
                    // Try playing it once more.
                    castVideo(lgSession, videoItem, playUrl)
                    retryCount++
                }
            }
        })
    }

    /**
     * Success here stores no snapshot and starts no poller, so later pause, seek and stop calls
     * find no control, and startPlayback takes its EXIT key path.
     */
    private fun castImage(lgSession: CastMediaItem, imageItem: ImageItem, playUrl: String) {

        val playerControl = lgSession.player()
        if (playerControl == null) {
            // Can't play this time, too bad
            return
        }

        val mediaInfo = MediaInfo.Builder(playUrl, imageItem.mimeType)
            .setTitle(imageItem.title)
            .setIcon("")
            .setDescription("for LG Remote")
            .build()

        val format = MimeTypes.normalize('.', imageItem.title,"").lowercase()

        playerControl.displayImage(mediaInfo, object : MediaPlayer.LaunchListener {

            /**
             * operation completed successfully
             */
            override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject?) {
                // Success is not compared with currentItem, so any successful image launch marks
                // the player active and reports a start.
                active = true
                retryCount = 0
                MainHandler.post(MediaTypeTask(0))

                LaunchStats.trackEvent("cast_photo_switch", BundleUtils.toBundle(KeyValue("cast_format", format), LaunchStats.deviceSourceEntry()))
                listener?.onMediaStarted(lgSession.sessionId, true)
            }

            /**
             * operation unsuccessfully completed
             */
            override fun onError(p1: ServiceCommandError) {

                // Same retry rule as for video: more than 4 retries ends with a failure report
                // and a toast, and an error for a replaced item is dropped.
                if (currentItem != imageItem) return
                if (retryCount > 4) {
                    retryCount = 0
                    LaunchStats.trackEvent("cast_photo_switch", BundleUtils.toBundle(KeyValue("failed_format", format), LaunchStats.deviceSourceEntry()))
                    listener?.onMediaStarted(lgSession.sessionId, false)
                    showToast(R.string.photo_cast_error)
                }
                else {
                    // Try playing it once more.
                    castImage(lgSession, imageItem, playUrl)
                    retryCount++
                }
            }
        })
    }

    /**
     * Fallback for seeks without a control: marks the player active and runs action on the
     * caller's thread.
     */
    private fun runNow(action: FactorySupplier) {
        active = true
        action()
    }
    companion object {

        /**
         * Maps a ConnectSDK play state to the cast progress state; anything other than
         * buffering, playing or paused maps to IDLE.
         * @param player - current CastPlayer instance
         * @return mapped state
         */
        fun mapPlayState(player: CastPlayer, state: PlayStateStatus?) =
            when (state) {
                PlayStateStatus.Buffering -> CastProgress.PlaybackState.BUFFERING
                 PlayStateStatus.Playing -> CastProgress.PlaybackState.PLAYING
                PlayStateStatus.Paused -> CastProgress.PlaybackState.PAUSE
                else -> CastProgress.PlaybackState.IDLE
            }

        /**
         * Creates a toast with parameters.
         * @param messageId The message Id
         */
        private fun showToast(messageId: Int) {
            // Uses the application instance as the context, so the toast needs no Activity.
            val context = LGApplication.instance
            Toast.makeText(context, context.getString(messageId), Toast.LENGTH_SHORT).show()
        }

    }
}
