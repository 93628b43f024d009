/*
 * Runnable that, on each run, asks the cast device for a local video's play state and position as
 * two independent queries. The play-state reply is dropped if the owner has moved on to another
 * item. Otherwise it notifies the owner's listener, stores the new state and, on a fresh Finished
 * state, checks how far playback got using the last position stored by a position reply. The
 * position reply always saves that position on the owner, but forwards it to the listener only
 * while the owner is active.
 */
package app.cast

import com.dalvevan.lg.remote.R
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import playback.CastMediaItem
import remote.common.media.local.video.VideoItem

class VideoStatusPoller(
    private val control: MediaControl?,
    private val owner: CastPlayer,
    private val videoItem: VideoItem,
    private val listener: CastMediaItem,
) : Runnable {
    override fun run() {
        if (control != null) {
            control.getPlayState(VideoPlayStateListener(owner, videoItem, listener))
        }
        control?.getPosition(VideoPositionListener(owner, listener, videoItem))
    }

    private class VideoPlayStateListener(
        private val owner: CastPlayer,
        private val videoItem: VideoItem,
        private val listener: CastMediaItem,
    ) : MediaControl.PlayStateListener {
        override fun onError(error: ServiceCommandError?) {}

        override fun onSuccess(result: Any?) {
            val status = result as MediaControl.PlayStateStatus?
            if (owner.currentItem != videoItem) {
                return
            }
            // Comparing with the stored state makes this check run once per finish, not on every
            // later poll that still sees Finished.
            if (status != owner.playState && status == MediaControl.PlayStateStatus.Finished) {
                val position = owner.lastPosition
                val duration = videoItem.duration
                // Playback that ends before 90% of the video is reported as a cast error
                if (duration > 0 && position < duration * 9 / 10) {
                    CastPlayer.showToast(owner, R.string.video_cast_error)
                }
                listener.playbackSnapshot = null
            }
            owner.listener?.onPlayStateChanged(listener.mediaItem, CastPlayer.mapPlayState(owner, status))
            owner.playState = status ?: MediaControl.PlayStateStatus.Idle
        }
    }

    private class VideoPositionListener(
        private val owner: CastPlayer,
        private val listener: CastMediaItem,
        private val videoItem: VideoItem,
    ) : MediaControl.PositionListener {
        override fun onError(error: ServiceCommandError?) {}

        override fun onSuccess(result: Any?) {
            val rawPosition = result as Long?
            val position = rawPosition ?: 0L
            owner.lastPosition = position
            if (owner.active) {
                owner.listener?.onPositionChanged(listener.mediaItem, position, videoItem.duration)
            }
        }
    }
}
