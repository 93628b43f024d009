package app.cast2

import app.cast.CastFeatureFlags
import app.cast.analytics.StatsHolder
import app.common.Logger2
import app.common.ViewAnimator
import app.util.AdHelper
import com.adjust.sdk.sig.OooO0o0_2
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.SeekBar
import kotlin.jvm.internal.Ref
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class ProgressSeekListener(val fragment: WebMiniPlayFragment, val lastSeekRef: Ref.LongRef) :
    SeekBar.OnProgressListener {
    override fun onProgressChanged(progress: Float) {
        fragment.binding?.tvProgressPop?.let { ViewAnimator.animateVisibility(it, true) }
        val item = StatsHolder.getInstance().currentItem()
        if (item is WebsiteMediaItem) {
            fragment.binding?.tvProgressPop?.text =
                AdHelper.formatDuration((item.durationMs * progress).toLong())
        }
    }

    override fun onStopTrackingTouch(progress: Float) {
        // Hides the popup shown during the drag.
        fragment.binding?.tvProgressPop?.let { ViewAnimator.animateVisibility(it, false) }
        fragment.viewModel
        val item = StatsHolder.getInstance().currentItem()
        if (item is WebsiteMediaItem) {
            fragment.viewModel
            val position = (item.durationMs * progress).toLong()
            if (CastFeatureFlags.isEnabled()) {
                val player = StatsHolder.getInstance()
                // The seek is sent only when this check returns non-null. deviceId is then
                // expected to be non-null, and !! throws otherwise.
                if (OooO0o0_2.OooO00o(Logger2, "CastPlayer", "seek", player) != null) {
                    val deviceId = player.deviceId!!
                    player.castImpl.seek(position, deviceId)
                }
            }
        }
        // Throttles only the analytics event, not the seek: at most one event per 10 s. A value of
        // 0 means none has been logged yet. The timestamp lives in the caller's Ref, so it
        // outlasts this listener.
        if (lastSeekRef.element == 0L || System.currentTimeMillis() - lastSeekRef.element > 10 * 1000) {
            lastSeekRef.element = System.currentTimeMillis()
            AnalyticsManager.logEvent("casting_web_player_progress_control", null)
            TestEventLogger.logEvent(null, "casting_web_player_progress_control")
            Logger2.log("statstics", "casting_web_player_progress_control:null")
        }
    }
}
