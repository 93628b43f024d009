/*
 * Starts casting a media item on the tracker's current player. It marks a stop as requested and
 * posts USER_STARTED before the target is reached, then, inside withCurrentPlayer, stores the item
 * on the play session. Web items go straight to startCast. Local images may get their orientation
 * fixed, and local videos get orientation and duration read from the file before startCast. A
 * failure in that preparation or in startCast is logged and reported as a failed start through
 * onPlayStarted.
 */
package app.cast2

import android.media.MediaMetadataRetriever
import app.cast.player.CastConnection.ConnectionStatus
import cast.stats.CastStatsHolder
import app.ui4.Logger2
import app.media3.MediaFormatRegistry
import app.support.ImageOrientationFixer
import java.io.File
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebMediaItem

object CastStarter {
    @JvmStatic
    fun startPlay(mediaItem: MediaItem) {
        val tracker = CastStatsHolder.getTracker()
        Logger2.logDebug("CastPlayer", "startPlay mediaItem=$mediaItem")
        tracker.stopRequested = true
        tracker.postEvent(ConnectionStatus.USER_STARTED, null)
        // The merged RemoteActionLambda, case 2.
        tracker.withCurrentPlayer { playSession, target ->
            val castPlayer = tracker
            playSession.setItem(mediaItem)
            if (mediaItem is WebMediaItem) {
                castPlayer.castImpl.startCast(target, mediaItem)
                return@withCurrentPlayer
            }
            // Items that are neither web nor local fail this cast outside the try, so they are not
            // reported through onPlayStarted.
            val localItem = mediaItem as LocalMediaItem
            // Fails early if the media info fetcher has not been set up yet
            castPlayer.castSession!!
            try {
                if (localItem is ImageItem) {
                    MediaFormatRegistry.imageExtensions
                    if (MediaFormatRegistry.MediaFormatChecker.isImageAllowed(localItem)) {
                        ImageOrientationFixer.fixOrientation(localItem)
                    }
                } else if (localItem is VideoItem) {
                    MediaMetadataRetriever().apply {
                        try {
                        setDataSource(File(localItem.localPath).absolutePath)
                        // Only the four right-angle strings map to themselves; a missing or other
                        // value, such as "45", becomes 0.
                        when (extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) {
                            "0" -> 0
                            "90" -> 90
                            "180" -> 180
                            "270" -> 270
                            else -> 0
                        }.let { localItem.orientation = it }
                        // A missing or non-numeric duration becomes 0L instead of throwing.
                        localItem.duration =
                            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                ?.toLongOrNull() ?: 0L
                        } finally {
                            // Releasing in finally frees the retriever even when setDataSource or
                            // extraction throws.
                            release()
                        }
                    }
                }
                // Fails if the transcoder has not been set up yet
                castPlayer.castCallback!!
                castPlayer.castImpl.startCast(target, localItem)
            } catch (exc: Exception) {
                // The failure is logged and reported as a failed start, as the providers report
                // one.
                Logger2.logDebug("MediaInfoFetcherFFMpeg", "获取媒体信息失败: " + exc.message)
                castPlayer.onPlayStarted(target, false)
            }
        }
    }
}
