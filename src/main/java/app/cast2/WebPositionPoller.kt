/*
 * One poll step for a web cast, posted to the main thread by WebPollTask on each tick. It asks the
 * launch's media control for the position. While the session is active, it reports progress with
 * the item's duration, plus a status built from the last stored play state. Listeners therefore
 * get a status notice every poll, even without a new play-state event. A null launch object or
 * control makes the step do nothing.
 */
package app.cast2

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaControl.PositionListener
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import remote.common.media.web.WebsiteMediaItem
import cast.session.LGSession

class WebPositionPoller(
    object_: MediaPlayer.MediaLaunchObject?,
    webSession: MediaPlayerCastProvider,
    playbackState: LGSession,
    item: WebsiteMediaItem
) :
    Runnable {
    val launchObject: MediaPlayer.MediaLaunchObject?
    val session: MediaPlayerCastProvider
    val playbackState: LGSession
    val item: WebsiteMediaItem
    override fun run()
    {
        val temp = launchObject
        if (temp != null) {
            val mediaControl: MediaControl? = temp.mediaControl
            mediaControl?.getPosition(object : PositionListener {
                // A failed position read is dropped, so that tick sends no notices.
                override fun onError(error: ServiceCommandError?)
            {
            }


                // A null position is reported as 0. The duration is whatever DurationHandler last
                // stored on the item.
                override fun onSuccess(position: Long?) {

                // Replies that arrive after sessionActive turns false are dropped.
                if (session.sessionActive) {
                    session.listener?.onPlayProgress(
                        playbackState.id,
                        position ?: 0,
                        item.duration
                    )
                    session.listener?.onPlayStatusUpdate(
                        playbackState.id,
                        session.toCastState(session.playState)
                    )
                }
            }
        })
        }
    }

    init {
        launchObject = object_
        session = webSession
        this.playbackState = playbackState
        this.item = item
    }
}
