/*
 * Timer task that on each tick only posts a new VideoStatusPoller, built from its control, player,
 * item and session, to MainHandler.
 */
package app.cast

import app.cast.model.CastMediaItem
import app.util.MainHandler
import com.connectsdk.service.capability.MediaControl
import java.util.TimerTask
import remote.common.media.local.video.VideoItem

class VideoPositionTask(val control: MediaControl?, val player: CastPlayer, val item: VideoItem, val session: CastMediaItem) : TimerTask() {
    override fun run() {
        MainHandler.post(VideoStatusPoller(control, player, item, session))
    }
}
