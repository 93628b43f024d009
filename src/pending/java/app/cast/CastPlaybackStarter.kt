/*
 * Flags a play request on the shared StatsHolder player, then sends USER_STARTED before the
 * StartPlayTask for the item is queued, so the event comes ahead of any work of that task.
 */
package app.cast

import app.banner.render.StartPlayTask
import app.cast.analytics.StatsHolder
import app.cast.player.CastEvent
import app.common.util.Logger2
import remote.common.media.MediaItem

// Starts playback of a media item on the cast player.
object CastPlaybackStarter {
    operator fun invoke(mediaItem: MediaItem) {
        val player = StatsHolder.getInstance()
        Logger2.log("CastPlayer", "startPlay mediaItem=$mediaItem")
        player.playRequested = true
        player.notifyEvent(CastEvent.Type.USER_STARTED, null)
        player.enqueue(StartPlayTask(player, mediaItem))
    }
}
