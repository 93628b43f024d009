package app.cast2

import com.dalvevan.lg.remote.R
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.capability.MediaControl.PositionListener
import com.connectsdk.service.command.ServiceCommandError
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
        control?.getPlayState(object : MediaControl.PlayStateListener {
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
            // A reply that arrives after another item has become current is dropped, so a slow
            // reply cannot overwrite the new item's state.
            if (webSession.currentItem != item)
                return
            // Only the change into Finished counts. A repeated Finished report matches the stored
            // playState and skips the early-finish check.
            if (status != webSession.playState &&
                status == PlayStateStatus.Finished) {
                // The position is the last one stored by the position reply, so it may be one poll
                // old. With duration 600000, any position below 540000 shows the error.
                // Detect early completion of the item
                if (item.duration > 0 && webSession.position < item.duration * 9 / 10) {
                    webSession.showToast(R.string.video_cast_error)
                }
                playbackState.session = null
            }

            webSession.listener?.onPlayStatusUpdate(
                playbackState.id,
                webSession.toCastState(status)
            )

            // A null status is stored as Idle, so playState is never null. It is stored after
            // notifying, so the next poll compares against this state.
            webSession.playState = status ?: PlayStateStatus.Idle



        }
    })


        control?.getPosition(object : PositionListener {
            override fun onError(error: ServiceCommandError?)
            {
            }


            override fun onSuccess(position: Long?) {
                // A null position is reported and stored as 0.
                val pos: Long = position ?: 0
            webSession.position = pos

            // If the session is no longer active, don't send clients notice
            if (webSession.sessionActive) {
                webSession.listener?.onPlayProgress(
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
