/*
 * Handles the reply to launching a web media item. Both outcomes first drop replies for an item
 * that is no longer current, then log a statistic. Success also counts a web cast, marks the
 * session active, starts playback and stores a LGLaunchSession. It then subscribes a
 * WebPlayStateListener and schedules a WebPollTask on the session timer, which together keep state
 * and progress flowing to listeners. Error shows a toast instead.
 */
package app.cast2

import app.attribution.AppStats
import androidx.core.os.bundleOf
import com.dalvevan.lg.remote.R
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import remote.common.media.web.WebsiteMediaItem
import cast.session.LGLaunchSession
import cast.session.LGSession
import cast.stats.CastEventType
import cast.stats.CastStats
import kotlin.Pair

/**
 * Logs the outcome of launching a web media item that is still the
 * current item. On success, the launch is kept in the playback state
 * and its play state and position are tracked.
 */
class WebLaunchListener(
    webSession: MediaPlayerCastProvider,
    playbackState: LGSession,
    item: WebsiteMediaItem
) : MediaPlayer.LaunchListener {
    val session: MediaPlayerCastProvider
    val playbackState: LGSession
    val item: WebsiteMediaItem
    override fun onError(error: ServiceCommandError?)
    {
        if (session.currentItem != item) return
        // A webCount of 0 selects the first-cast name; any other count selects the switch name.
        // The failure status then differs: fail for a first cast, failed for a switch.
        val operation: String = if (CastStats.webCount == 0
        ) "start_cast_web_url" else "cast_web_url_switch"
        // A first cast records pageUrl and a switch records url, either cut to its first 100
        // characters.
        AppStats.logStatistic(
            operation,
            bundleOf(
                Pair(
                    "cast_status",
                    if (operation == "start_cast_web_url") "fail" else "failed"
                ),
                Pair(
                    "cast_url",
                    (if (operation == "start_cast_web_url") item.pageUrl else item.url).take(100)
                ),
                Pair(
                    "cast_type",
                    if (item.isLive) "live" else "video"
                ),
                AppStats.getDeviceSourceWithFire()
            )
        )
        session.showToast(R.string.video_cast_error)
    }

    override fun onSuccess(`object`: Any?) {
        if (session.currentItem != item) return
        // A null launch object leaves both control and launch session null below, so playback is
        // not started and no play-state subscription is made.
        val launchObject: MediaPlayer.MediaLaunchObject? = `object` as MediaPlayer.MediaLaunchObject?
        val operation: String = if (CastStats.webCount == 0
        ) "start_cast_web_url" else "cast_web_url_switch"
        AppStats.logStatistic(
            operation,
            bundleOf(
                Pair("cast_status", "success"),
                Pair(
                    "cast_url",
                    (if (operation == "start_cast_web_url") item.pageUrl else item.url).take(100)
                ),
                Pair("cast_type", if (item.isLive) "live" else "video"),
                AppStats.getDeviceSourceWithFire()
            )
        )
        CastStats.countCastEvent(CastEventType.WEB)
        session.sessionActive = true
        val control: MediaControl? = if (launchObject != null) launchObject.mediaControl else null
        // Play is sent with no response listener, so its outcome is not observed.
        control?.play(null)
        // The play state starts as Unknown until the subscription or the poll reports a real one.
        playbackState.session = LGLaunchSession(
            control,
            if (launchObject != null) launchObject.launchSession else null,
            PlayStateStatus.Unknown
        )
        if (control != null) {
            control.subscribePlayState(
                WebPlayStateListener(
                    session,
                    playbackState,
                    control,
                    item
                )
            )
        }
        // The task is built even when launchObject is null; its poller then does nothing on each
        // tick. It runs at once and then every 500 ms on the session timer.
        session.progressTask = WebPollTask(launchObject, session, playbackState, item)
        // Call every 500 ms
        session.timer.schedule(session.progressTask, 0, 500)
    }

    init {
        session = webSession
        this.playbackState = playbackState
        this.item = item
    }
}
