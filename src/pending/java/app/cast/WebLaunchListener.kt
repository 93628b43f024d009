/*
 * Handles the result of launching a website media item on a cast device. Both outcomes are ignored
 * once the owner's current item has changed, and both log a launch event whose name depends on
 * whether any cast has been counted yet. On success it marks the owner active, starts playback,
 * saves a snapshot, subscribes to play-state changes and schedules position polling. On error it
 * shows a toast.
 */
package app.cast

import com.dalvevan.lg.remote.R
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import app.analytics.LaunchStats
import app.cast.analytics.CastDeviceType
import app.cast.analytics.CastStatistics
import bundle.BundleUtils
import playback.CastMediaItem
import playback.PlaybackSnapshot
import keyvalue.KeyValue
import text.UrlTruncator
import remote.common.media.web.WebsiteMediaItem

class WebLaunchListener(
    private val owner: CastPlayer,
    private val session: CastMediaItem,
    private val item: WebsiteMediaItem,
) : MediaPlayer.LaunchListener {
    override fun onError(error: ServiceCommandError?) {
        if (owner.currentItem != item) return
        // A cast count of 0 makes this the first cast, so the start URL is logged. Any other count
        // logs a switch event with the switch URL.
        val eventName = if (CastStatistics.castCount == 0) "start_cast_web_url" else "cast_web_url_switch"
        val status = if (eventName == "start_cast_web_url") "fail" else "failed"
        val statusEntry = KeyValue("cast_status", status)
        val url = if (eventName == "start_cast_web_url") item.startUrl else item.switchUrl
        // The URL goes through UrlTruncator with a limit of 100 before it is logged.
        val urlEntry = KeyValue("cast_url", UrlTruncator.truncate(100, url))
        val typeEntry = KeyValue("cast_type", if (item.live) "live" else "video")
        LaunchStats.trackEvent(eventName, BundleUtils.buildBundle(statusEntry, urlEntry, typeEntry, LaunchStats.resolveDeviceSourceEntry()))
        CastPlayer.showToast(owner, R.string.video_cast_error)
    }

    override fun onSuccess(result: Any?) {
        if (owner.currentItem != item) return
        val launchObject = result as MediaPlayer.MediaLaunchObject?
        val eventName = if (CastStatistics.castCount == 0) "start_cast_web_url" else "cast_web_url_switch"
        val statusEntry = KeyValue("cast_status", "success")
        val url = if (eventName == "start_cast_web_url") item.startUrl else item.switchUrl
        val urlEntry = KeyValue("cast_url", UrlTruncator.truncate(100, url))
        val typeEntry = KeyValue("cast_type", if (item.live) "live" else "video")
        LaunchStats.trackEvent(eventName, BundleUtils.buildBundle(statusEntry, urlEntry, typeEntry, LaunchStats.resolveDeviceSourceEntry()))
        CastStatistics.trackEvent(CastDeviceType.WEB)
        owner.active = true
        val mediaControl = launchObject?.mediaControl
        mediaControl?.play(null)
        // The snapshot starts in the Unknown state and holds the control and the launch session,
        // either of which may be null.
        session.playbackSnapshot = PlaybackSnapshot(mediaControl, launchObject?.launchSession, MediaControl.PlayStateStatus.Unknown)
        if (mediaControl != null) {
            mediaControl.subscribePlayState(WebPlayStateListener(owner, session, mediaControl, item))
        }
        owner.positionTask = WebsitePositionTask(launchObject, owner, session, item)
        // Polling starts with no delay and repeats every 500 ms on the owner's timer.
        owner.timer.value.schedule(owner.positionTask, 0, 500L)
    }
}
