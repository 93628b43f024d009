package app.cast2

import app.cast.player.PlayerEvent.ConnectionStatus
import cast.stats.CastStatsHolder
import app.tutorial.RemoteActionLambda
import app.ui4.Logger2
import remote.common.media.MediaItem

object CastStarter {
    @JvmStatic
    fun startPlay(mediaItem: MediaItem) {
        val tracker = CastStatsHolder.tracker
        Logger2.instance.logDebug("CastPlayer", "startPlay mediaItem=$mediaItem")
        // stopRequested is set before USER_STARTED is posted, and then the media item is handed to
        // the current player.
        tracker.stopRequested = true
        tracker.postEvent(ConnectionStatus.USER_STARTED, null)
        tracker.withCurrentPlayer(RemoteActionLambda(2, tracker, mediaItem))
    }
}
