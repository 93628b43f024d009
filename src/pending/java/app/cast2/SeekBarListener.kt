package app.cast2

import app.cast.analytics.StatsHolder
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.SeekBar
import feature.CastFeatureFlags
import app.util.AdHelper
import kotlin.jvm.internal.Ref
import remote.common.media.local.video.VideoItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2
import util.ViewAnimator

/**
 * throttle is a shared reference, so the 10 s analytics limit holds across all listeners given the
 * same Ref.
 */
class SeekBarListener(val fragment: VideoMiniPlayFragment, val throttle: Ref.LongRef) : SeekBar.SeekListener
{
	override fun onSeekPreview(progress: Float)
	{
		fragment.vb?.tvProgressPop?.let { view -> ViewAnimator.fadeView(view, true) }
		val item = StatsHolder.getInstance().getCurrentItem()
		if (item != null && item is VideoItem)
		{
			fragment.vb?.tvProgressPop?.text = AdHelper.formatDuration((item.duration * progress).toLong())
		}
	}

	override fun onSeekCommit(progress: Float)
	{
		fragment.vb?.tvProgressPop?.let { view -> ViewAnimator.fadeView(view, false) }
		val item = StatsHolder.getInstance().getCurrentItem()
		if (item != null && item is VideoItem)
		{
			// progress is a fraction of the duration. For example, 0.25 of a 120000 duration seeks
			// to 30000.
			val position = (item.duration * progress).toLong()
			if (CastFeatureFlags.isCasting())
			{
				val player = StatsHolder.getInstance()
				if (com.adjust.sdk.sig.OooO0o0_2.OooO00o(Logger2, "CastPlayer", "seek", player) != null)
				{
					val deviceId = player.deviceId!!
					player.castImpl.seek(position, deviceId)
				}
			}
		}
		// The seek is never throttled, only the analytics event. A commit within 10000 ms of the
		// last logged one skips logging. A value of 0 means nothing has been logged yet.
		val now = System.currentTimeMillis()
		if (throttle.element != 0L && now - throttle.element <= 10_000L) return
		throttle.element = now
		AnalyticsManager.logEvent("casting_video_player_progress_control", null)
		TestEventLogger.log(null, "casting_video_player_progress_control")
		Logger2.log("statstics", "casting_video_player_progress_control:null")
	}
}
