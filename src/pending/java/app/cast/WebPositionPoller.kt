/*
 * Runnable that asks the launched website media for its position on each run, and does nothing
 * when the launch object or its control is null. While the owner is active, each reply forwards
 * the position, using 0 for null, along with the item's duration. It also repeats the owner's
 * stored play state, so the listener is refreshed on every poll.
 */
package app.cast

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import playback.CastMediaItem
import remote.common.media.web.WebsiteMediaItem

class WebPositionPoller(
    private val launchObject: MediaPlayer.MediaLaunchObject?,
    private val owner: CastPlayer,
    private val session: CastMediaItem,
    private val item: WebsiteMediaItem,
) : Runnable {
    override fun run() {
        val mediaControl = launchObject?.mediaControl
        mediaControl?.getPosition(WebPositionListener(owner, session, item))
    }

    private class WebPositionListener(
        private val owner: CastPlayer,
        private val session: CastMediaItem,
        private val item: WebsiteMediaItem,
    ) : MediaControl.PositionListener {
        override fun onError(error: ServiceCommandError?) {}

        override fun onSuccess(result: Any?) {
            val position = result as Long?
            if (owner.active) {
                owner.listener?.onPositionChanged(session.mediaItem, position ?: 0L, item.duration)
                owner.listener?.onPlayStateChanged(session.mediaItem, CastPlayer.mapPlayState(owner, owner.playState))
            }
        }
    }
}
