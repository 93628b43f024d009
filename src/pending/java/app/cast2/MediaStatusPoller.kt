package app.cast2

import com.dalvevan.lg.remote.R
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.capability.MediaControl.PositionListener
import com.connectsdk.service.command.ServiceCommandError
import app.cast.player.CastPlayer
import remote.common.media.MediaItem
import remote.common.media.local.video.VideoItem
import cast.session.LGSession

/**
 * Runnable built fresh on each poll tick. It checks one video item's play state and position
 * against the provider's current item.
 */
class MediaStatusPoller(val control: MediaControl?, val webSession: MediaPlayerCastProvider, val item: VideoItem, playbackState: LGSession):
    Runnable {
    val playbackState: LGSession
    override fun run()
    {
        val temp: MediaControl?
        temp = control
        temp?.getPlayState(object : MediaControl.PlayStateListener {
            override fun onError(error: ServiceCommandError?)
            {
            }


        /**
         * Ignores results that arrive after another item has become
         * current. A finish reported before 90% of the duration has
         * played is shown as a cast error. Clients are notified of the
         * current status, which is also kept locally.
         * @param status current play state of cast item.
         */
        override fun onSuccess(status: PlayStateStatus?) {
            val temp: MediaItem? = webSession.currentItem
            // A reply that arrives after another item has become current is dropped, so a slow
            // reply cannot overwrite the new item's state.
            if (temp != item)
                return
            // Only the change into Finished counts. A repeated Finished report matches the stored
            // playState and skips the early-finish check.
            if (status != webSession.playState &&
                status == PlayStateStatus.Finished) {
                // The position is the last one stored by the position reply, so it may be one poll
                // old. With duration 600000, any position below 540000 shows the error.
                val temp: Long = webSession.position
                // Detect early completion of the item
                if (item.duration > 0 && temp < item.duration * 9 / 10) {
                    webSession.showToast(R.string.video_cast_error)
                }
                playbackState.session = null
            }

            val temp2:CastPlayer? = webSession.listener
            temp2?.onPlayStatusUpdate(
                playbackState.id,
                webSession.toCastState(status)
            )

            // A null status is stored as Idle, so playState is never null. It is stored after
            // notifying, so the next poll compares against this state.
            webSession.playState = status ?: PlayStateStatus.Idle



        }
    })


        val temp2:MediaControl? = control
        temp2?.getPosition(object : PositionListener {
            override fun onError(error: ServiceCommandError?)
            {
            }


            override fun onSuccess(position: Long?) {
                // A null position is reported and stored as 0.
                val pos: Long = position ?: 0
            webSession.position = pos

            // If the session is no longer active, don't send clients notice
            if (webSession.sessionActive) {
                val temp3:CastPlayer? = webSession.listener
                temp3?.onPlayProgress(
                    playbackState.id,
                    pos,
                    item.duration
                )
            }
        }
    })
    }
    init
    {
        this.playbackState = playbackState
    }

}
