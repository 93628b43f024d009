package app.cast2

import com.connectsdk.service.capability.MediaControl
import java.util.TimerTask
import remote.common.media.local.video.VideoItem
import cast.session.LGSession
import app.ui4.MainThread

/**
 * TimerTask that periodically posts a [MediaStatusPoller] to the main
 * thread to check the play state and position of a video cast.
 */
class PlayStatePollTask(val control: MediaControl?,
                     val session: MediaPlayerCastProvider, val item: VideoItem,
                     val playbackState: LGSession
                     ) : TimerTask() {

    override fun run()
    {
        // TimerTask runs on the timer thread. Each tick posts a new poller to the main thread,
        // where the listener callbacks are made.
        MainThread.runOnMainThread(MediaStatusPoller(control, session, item, playbackState))
    }



}
