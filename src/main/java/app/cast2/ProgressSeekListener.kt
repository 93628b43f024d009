/*
 * Handles drags on the web mini player's seek bar. While dragging, it shows the target time in a
 * popup label. On release, it hides the label, seeks the connected device and logs a throttled
 * analytics event. Positions come from the current WebsiteMediaItem's duration, so other item
 * types get no label text and no seek. lastSeekRef is shared with the caller and holds the time of
 * the last logged event across calls.
 */
package app.cast2

import app.cast.devices.ConnectedDeviceHolder
import app.ui4.Logger2
import app.ui4.animateFade
import cast.stats.CastStatsHolder
import time.TimeUtil
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.SeekBar
import kotlin.jvm.internal.Ref
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class ProgressSeekListener(val fragment: WebMiniPlayFragment, val lastSeekRef: Ref.LongRef) :
    SeekBar.ProgressChangeCallback {
    override fun onProgressChanged(progress: Float) {
        fragment.binding?.tvProgressPop?.let { it.animateFade(true) }
        val item = CastStatsHolder.instance().currentItem
        // progress is a fraction of the duration: a duration of 200000 and a progress of 0.25 give
        // 50000, which is shown here and used as the seek position on release.
        if (item is WebsiteMediaItem) {
            fragment.binding?.tvProgressPop?.text =
                TimeUtil.formatTime((item.duration * progress).toLong())
        }
    }

    override fun onStopTracking(progress: Float) {
        fragment.binding?.tvProgressPop?.let { it.animateFade(false) }
        fragment.viewModel
        val item = CastStatsHolder.instance().currentItem
        if (item is WebsiteMediaItem) {
            fragment.viewModel
            val position = (item.duration * progress).toLong()
            // The seek is sent on every release while a device is connected and a current player
            // exists; only the analytics below is throttled.
            if (ConnectedDeviceHolder.isConnected()) {
                val player = CastStatsHolder.instance()
                if (run { Logger2.logDebug("CastPlayer", "seek"); player.getCurrentPlayer() } != null) {
                    val deviceId = player.currentKey!!
                    player.castImpl.seek(position, deviceId)
                }
            }
        }
        // Logs at most once per 10 s. With the last log at 1000 ms, a release at 9000 ms is
        // skipped because 8000 is not above 10000. A release at 12000 ms logs and moves the mark.
        if (lastSeekRef.element == 0L || System.currentTimeMillis() - lastSeekRef.element > 10 * 1000) {
            lastSeekRef.element = System.currentTimeMillis()
            AnalyticsManager.logEvent("casting_web_player_progress_control", null)
            TestEventLogger.logEvent(null, "casting_web_player_progress_control")
            Logger2.log("statstics", "casting_web_player_progress_control:null")
        }
    }
}
