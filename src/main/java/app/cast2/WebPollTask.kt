package app.cast2

import com.connectsdk.service.capability.MediaPlayer
import java.util.TimerTask
import remote.common.media.web.WebsiteMediaItem
import cast.session.LGSession
import app.ui4.MainThread

/**
 * TimerTask that periodically posts a [WebPositionPoller] to the main
 * thread to check the position of a web media cast.
 */
class WebPollTask(val launchObject: MediaPlayer.MediaLaunchObject?,
                           val session: MediaPlayerCastProvider, val playbackState: LGSession,
                           val item: WebsiteMediaItem) : TimerTask() {

    override fun run()
    {
        // TimerTask runs on the timer thread. Each tick posts a new position poller to the main
        // thread for the web launch.
        MainThread.runOnMainThread(WebPositionPoller(launchObject, session, playbackState, item))
    }



}
