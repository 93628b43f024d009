/*
 * Keeps process-wide counters and start times for photo, video and web casting. It uses the counts
 * to trigger an app review prompt and sends an analytics event when a cast type ends.
 * countCastEvent raises the counts, and reportCastEnd reads the matching count and start time,
 * logs them, then resets the count. Callers must set the start times before reportCastEnd, because
 * the duration is measured from them.
 */
package cast.stats

import android.os.Bundle
import androidx.core.os.bundleOf
import app.attribution.AppStats
import app.billing.CastListeners
import app.ui4.Logger2
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

object CastStats {
    var photoCount = 0
    var videoCount = 0
    var photoSessionCount = 0
    var webCount = 0

    var videoStartTime: Long = 0
    var photoStartTime: Long = 0
    var webStartTime: Long = 0

    /**
     * Video prompts a review exactly on its second count. Photo prompts on its second count, or on
     * every photo while a video is reported playing.
     */
    fun countCastEvent(type: CastEventType) {
        when (type) {
            CastEventType.PHOTO -> {
                photoCount += 1
                val isVideoPlaying =
                    CastListeners.isVideoPlaying()
                if (isVideoPlaying) {
                    AppReviewUtil.show(AppReviewUtil.Type.CAST)
                } else if (photoCount == 2) {
                    AppReviewUtil.show(AppReviewUtil.Type.CAST)
                }
            }

            CastEventType.VIDEO -> {
                videoCount += 1
                if (videoCount == 2) {
                    AppReviewUtil.show(AppReviewUtil.Type.CAST)
                }
            }

            CastEventType.WEB -> {
                webCount += 1
            }
        }
    }

    fun reportCastEnd(type: CastEventType) {
        var bundle = Bundle(0)
        var eventName = ""

        when (type) {
            CastEventType.VIDEO -> {
                // The duration is whole seconds since the stored start, truncated, so 90500 ms
                // gives 90.
                val duration = (System.currentTimeMillis() - videoStartTime) / 1000
                val deviceSource = AppStats.getDeviceSourceParam()
                bundle = bundleOf(
                    Pair("video_count", videoCount),
                    Pair("cast_duration", duration.toInt()),
                    deviceSource
                )
                eventName = "end_cast_video"
                videoCount = 0
            }

            CastEventType.PHOTO -> {
                val duration = (System.currentTimeMillis() - photoStartTime) / 1000
                val deviceSource = AppStats.getDeviceSourceParam()
                bundle = bundleOf(
                    Pair("photo_count", photoCount),
                    Pair("cast_duration", duration.toInt()),
                    deviceSource
                )
                eventName = "end_cast_photo"
                // Ending a photo cast resets both photo counters.
                photoCount = 0
                photoSessionCount = 0
            }

            CastEventType.WEB -> {
                val duration = (System.currentTimeMillis() - webStartTime) / 1000
                // Web uses a different device-source parameter than video and photo.
                val deviceSource = AppStats.getDeviceSourceWithFire()
                bundle = bundleOf(
                    Pair("cast_count", webCount),
                    Pair("cast_duration", duration.toInt()),
                    deviceSource
                )
                eventName = "end_cast_web_url"
                webCount = 0
            }
        }

        // The same event name and bundle go to analytics, the tester log and the debug log.
        AnalyticsManager.logEvent(eventName, bundle)
        TesterLogger.logEvent(bundle, eventName)
        Logger2.logDebug("statstics", "$eventName:$bundle")
    }
}
