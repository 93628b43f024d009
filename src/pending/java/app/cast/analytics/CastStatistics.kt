package app.cast.analytics

import android.os.Bundle
import app.analytics.LaunchStats
import app.log.LG2
import app.util.BundleUtils
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import paywall.CastDeviceRegistry
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/**
 * Tracks casting statistics for analytics purposes.
 *
 * Aggregates photo, video and web cast counts and session durations, sending
 * analytics events when sessions end.
 */
object CastStatistics {
    /** Number of photos cast in the current session. */
    var photoCount: Int = 0

    /** Number of videos cast in the current session. */
    var videoCount: Int = 0

    /** Number of web URLs cast in the current session. */
    var castCount: Int = 0

    /** Photo session counter, reset when the photo session ends. */
    var photoSessions: Int = 0

    /** Timestamp when video casting session started (milliseconds). */
    var videoStartTime: Long = 0

    /** Timestamp when photo casting session started (milliseconds). */
    var photoStartTime: Long = 0

    /** Timestamp when website casting/manual URL casting started (milliseconds). */
    var castStartTime: Long = 0

    /**
     * Tracks a casting event.
     *
     * @param event The type of media cast (PHOTO, VIDEO or WEB).
     */
    fun trackEvent(event: CastDeviceType) {
        when (event) {
            CastDeviceType.PHOTO -> {
                photoCount += 1
                // With a device connected, every photo cast asks for a review; otherwise only the
                // second one does.
                if (CastDeviceRegistry.isDeviceConnected()) {
                    AppReviewUtil.show(AppReviewUtil.Type.CAST)
                } else {
                    when (photoCount) {
                        2 -> {
                            AppReviewUtil.show(AppReviewUtil.Type.CAST)
                        }
                    }
                }
            }

            CastDeviceType.VIDEO -> {
                videoCount += 1
                // A review is asked for only when the count is exactly 2; later casts ask again
                // only after sendEndEvent resets it.
                when (videoCount) {
                    2 -> {
                        AppReviewUtil.show(AppReviewUtil.Type.CAST)
                    }
                }
            }

            CastDeviceType.WEB -> {
                castCount += 1
            }
        }
    }

    /**
     * Sends an analytics event for the end of a casting session.
     * Calculates session duration and includes it with the cast count.
     * Resets the counters after sending the event.
     *
     * @param deviceType The type of media cast (PHOTO, VIDEO or WEB).
     */
    fun sendEndEvent(deviceType: CastDeviceType) {
        var eventName: String
        var params = Bundle()
        when (deviceType) {
            CastDeviceType.PHOTO -> {
                // Whole seconds, truncated: 125,900 ms elapsed gives 125. Start times are never
                // set here, so callers must assign them before the session begins, or the duration
                // is measured from the epoch.
                val seconds = (System.currentTimeMillis() - photoStartTime) / 1000
                eventName = "end_cast_photo"
                params = BundleUtils.toBundle(
                    "photo_count" to photoCount,
                    "cast_duration" to seconds.toInt(),
                    LaunchStats.deviceSourceEntry()
                )
                // Counters are reset only after they were copied into the bundle; the start time
                // keeps its value.
                photoCount = 0
                photoSessions = 0
            }

            CastDeviceType.VIDEO -> {
                val seconds = (System.currentTimeMillis() - videoStartTime) / 1000
                eventName = "end_cast_video"
                params = BundleUtils.toBundle(
                    "video_count" to videoCount,
                    "cast_duration" to seconds.toInt(),
                    LaunchStats.deviceSourceEntry()
                )
                videoCount = 0
            }

            CastDeviceType.WEB -> {
                // Web sessions use resolveDeviceSourceEntry, while photo and video use
                // deviceSourceEntry.
                val seconds = (System.currentTimeMillis() - castStartTime) / 1000
                eventName = "end_cast_web_url"
                params = BundleUtils.toBundle(
                    "cast_count" to castCount,
                    "cast_duration" to seconds.toInt(),
                    LaunchStats.resolveDeviceSourceEntry()
                )
                castCount = 0
            }
        }

        // The same name and params go to analytics, the test logger and the log.
        AnalyticsManager.logEvent(eventName, params)
        TestEventLogger.log(params, eventName)
        LG2.log("statstics", eventName + ":" + params)
    }
}
