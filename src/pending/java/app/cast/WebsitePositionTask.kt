/*
 * Timer task for website casts; each tick only posts a new WebPositionPoller, built from the
 * launch object, player, session and item, to MainHandler.
 */
package app.cast

import app.util.MainHandler
import com.connectsdk.service.capability.MediaPlayer
import java.util.TimerTask
import playback.CastMediaItem
import remote.common.media.web.WebsiteMediaItem

class WebsitePositionTask(val launchObject: MediaPlayer.MediaLaunchObject, val player: CastPlayer, val sess: CastMediaItem, val item: WebsiteMediaItem) : TimerTask() {

    override fun run() {
        MainHandler.post(WebPositionPoller(launchObject, player, sess, item))
    }
}
