/*
 * Handles drags on the video mini player's seek bar, where progress is a fraction of the current
 * video's duration. While dragging, it fades in a popup showing the target position as formatted
 * time. On release it fades the popup out and seeks the connected cast session to that position.
 * It also logs a progress-control analytics event, throttled through the logTimer reference.
 */
package app.cast.browse

import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.SeekBar
import app.cast.devices.ConnectedDeviceHolder
import app.ui.support.MeasurementSource
import app.ads.MultiFormatHandler
import kotlin.jvm.internal.Ref
import remote.common.media.local.video.VideoItem
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2
import utils.animateFadeDefault

class VideoSeekListener(
    val fragment: VideoMiniPlayFragment,
    val logTimer: Ref.LongRef,
) : SeekBar.ProgressChangeCallback {

    override fun onProgressChanged(progress: Float) {
        val binding = fragment.binding
        if (binding != null) {
            val view = binding.tvProgressPop
            if (view != null) {
                animateFadeDefault(view, true, null, 6)
            }
        }
        val currentItem = CastStatsHolder.instance().currentItem
        if (currentItem != null && currentItem is VideoItem) {
            // For example, a duration of 600000 at progress 0.25 gives position 150000.
            val position = (currentItem.duration * progress).toLong()
            val binding = fragment.binding
            if (binding != null) {
                val text = binding.tvProgressPop
                if (text != null) {
                    text.text = MeasurementSource.formatDuration(position)
                }
            }
        }
    }

    override fun onStopTracking(progress: Float) {
        val binding = fragment.binding
        if (binding != null) {
            val view = binding.tvProgressPop
            if (view != null) {
                animateFadeDefault(view, false, null, 6)
            }
        }
        fragment.viewModel
        val currentItem = CastStatsHolder.instance().currentItem
        if (currentItem != null && currentItem is VideoItem) {
            val position = (currentItem.duration * progress).toLong()
            if (ConnectedDeviceHolder.isConnected()) {
                val castConnection = CastStatsHolder.instance()
                // Seeks only when a device is connected and a current session resolves; otherwise
                // a release changes only the popup and the analytics.
                if (MultiFormatHandler.resolveSession(Logger2, "CastPlayer", "seek", castConnection) != null) {
                    val key = castConnection.currentKey!!
                    castConnection.castImpl.seekTo(position, key)
                }
            }
        }
        // Report progress control to analytics at most once every 10 seconds
        if (logTimer.element == 0L ||
            System.currentTimeMillis() - logTimer.element > 10000L
        ) {
            // The timer is a reference, so the 10-second window covers every listener built with
            // the same reference. A value of 0 means nothing has been logged yet, so the first
            // release always logs.
            logTimer.element = System.currentTimeMillis()
            AnalyticsManager.logEvent("casting_video_player_progress_control", null)
            TesterLogger.log(null, "casting_video_player_progress_control")
            Logger2.logDebug("statstics", "casting_video_player_progress_control:null")
        }
    }
}
