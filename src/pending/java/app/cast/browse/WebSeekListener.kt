/*
 * Handles the web mini player's seek bar. While the thumb is dragged, a popup shows the time at
 * that fraction of the current item's duration. On release the popup fades out and the player
 * seeks there. An analytics event is also logged, rate-limited by a timestamp kept in a shared
 * LongRef.
 */
package app.cast.browse

import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.SeekBar
import app.cast.devices.ConnectedDeviceHolder
import app.ui.support.MeasurementSource
import kotlin.jvm.internal.Ref
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import uikit.AppLogger
import uikit.animateFadeDefault

internal class WebSeekListener(
    private val fragment: WebMiniPlayFragment,
    private val trackingState: Ref.LongRef
) : SeekBar.ProgressChangeCallback {

    override fun onProgressChanged(progress: Float) {
        fragment.binding?.tvProgressPop?.animateFadeDefault(true)
        val item = CastStatsHolder.getTracker().currentItem
        if (item is WebsiteMediaItem) {
            // Example: a duration of 200000 at progress 0.25 shows the time for 50000.
            fragment.binding?.tvProgressPop?.text =
                MeasurementSource.formatDuration((item.duration * progress).toLong())
        }
    }

    override fun onStopTracking(progress: Float) {
        fragment.binding?.tvProgressPop?.animateFadeDefault(false)
        fragment.timerSeek
        val item = CastStatsHolder.getTracker().currentItem
        // Only a WebsiteMediaItem can be seeked, but the analytics step below runs either way.
        if (item is WebsiteMediaItem) {
            val currentPosition = (item.duration * progress).toLong()
            if (ConnectedDeviceHolder.isConnected()) {
                CastStatsHolder.getTracker().seek(currentPosition)
            }
        }
        // The event is logged at most once every 10 seconds
        if (trackingState.element == 0L || System.currentTimeMillis() - trackingState.element > 10000) {
            trackingState.element = System.currentTimeMillis()
            AnalyticsManager.logEvent("casting_web_player_progress_control", null)
            TesterLogger.logEvent(null, "casting_web_player_progress_control")
            AppLogger.log("statstics", "casting_web_player_progress_control:null")
        }
    }
}
