package app.cast2

import app.cast.player.CastPlayer
import app.ui4.Logger2
import cast.stats.CastEventType
import cast.stats.CastStats
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import app.ui4.MainThread
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import remote.common.media.MediaItem

class MediaResultForwarder(
    val sessionId: String,
    val url: Any?,
    val mediaItem: MediaItem,
    val callback: CastPlayer?
) : ResultCallback<MediaChannelResult> {

    override fun onResult(result: MediaChannelResult) {
        // Nothing is handled here; the result and all stored values go to the main thread (the
        // merged MeasureTask, case 1).
        MainThread.runOnMainThread {
            // A result is handled only while its key is still current and its request is the
            // pending one, so stale results are dropped. Clearing the token stops a second result
            // from matching.
            if (GoogleCastProvider.currentSessionId == sessionId && GoogleCastProvider.loadToken === url) {
                GoogleCastProvider.loadToken = null
                val success = result.status.isSuccess
                if (success) {
                    Logger2.log("GoogleCastProvider", "cast load success: " + result.status)
                    // Images record a photo event and video items record a video event. Other
                    // items record nothing.
                    if (mediaItem is ImageItem) {
                        CastStats.countCastEvent(CastEventType.PHOTO)
                    } else if (mediaItem is VideoItem) {
                        CastStats.countCastEvent(CastEventType.VIDEO)
                    }
                    callback?.onPlayStarted(sessionId, true)
                } else {
                    Logger2.log("GoogleCastProvider", "cast load failed: " + result.status)
                    callback?.onPlayStarted(sessionId, false)
                }
            }
        }
    }
}
