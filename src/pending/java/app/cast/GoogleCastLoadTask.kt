/*
 * Delivers the outcome of a Google Cast media load to its listener, but only if that load is still
 * the current one. A load is current when GoogleCastProvider still has the same session id and its
 * pendingLoad is this exact token object. A current result clears pendingLoad, logs the status,
 * records statistics for image and video loads when they succeed, and reports true or false.
 */
package app.cast

import app.cast.analytics.CastDeviceType
import app.cast.analytics.CastStatistics
import app.castlistener.CastCallback
import app.util.Logger2
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

class GoogleCastLoadTask(
    val sessionId: String,
    val token: Any?,
    val result: RemoteMediaClient.MediaChannelResult,
    val mediaItem: MediaItem,
    val listener: CastCallback?
) : Runnable {
    override fun run() {
        // Ignore results of a load that has since been superseded.
        if (GoogleCastProvider.currentSessionId != sessionId || GoogleCastProvider.pendingLoad !== token) return
        // Cleared before reporting, so a second run with the same token fails the identity check
        // and does nothing.
        GoogleCastProvider.pendingLoad = null
        if (result.status.isSuccess) {
            Logger2.log("GoogleCastProvider", "cast load success: ${result.status}")
            // Other MediaItem types skip statistics but are still reported as successful.
            when (mediaItem) {
                is ImageItem -> CastStatistics.trackEvent(CastDeviceType.PHOTO)
                is VideoItem -> CastStatistics.trackEvent(CastDeviceType.VIDEO)
            }
            listener?.onLoadResult(sessionId, true)
        } else {
            Logger2.log("GoogleCastProvider", "cast load failed: ${result.status}")
            listener?.onLoadResult(sessionId, false)
        }
    }
}
