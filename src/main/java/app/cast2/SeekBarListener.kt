/*
 * Drives seeking from the cast mini player's seek bar. While the thumb moves, a popup shows the
 * time at the dragged fraction of the current video's duration. On release the popup fades out,
 * the cast player seeks to that position when a device is connected, and a progress-control
 * analytics event is logged. The caller-supplied LongRef holds the time of the last logged event,
 * so every listener sharing it is throttled together.
 */
package app.cast2

import app.cast.devices.ConnectedDeviceHolder
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.SeekBar
import time.TimeUtil
import kotlin.jvm.internal.Ref
import remote.common.media.local.video.VideoItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2
import app.ui4.animateFade

class SeekBarListener(val fragment: VideoMiniPlayFragment, val throttle: Ref.LongRef) : SeekBar.ProgressChangeCallback
{
	override fun onProgressChanged(progress: Float)
	{
		fragment.binding?.tvProgressPop?.let { view -> view.animateFade(true) }
		val item = CastStatsHolder.instance().currentItem
		if (item != null && item is VideoItem)
		{
			// Progress is a fraction of the duration: duration 120000 with progress 0.25 formats
			// 30000.
			fragment.binding?.tvProgressPop?.text = TimeUtil.formatTime((item.duration * progress).toLong())
		}
	}

	override fun onStopTracking(progress: Float)
	{
		fragment.binding?.tvProgressPop?.let { view -> view.animateFade(false) }
		val item = CastStatsHolder.instance().currentItem
		if (item != null && item is VideoItem)
		{
			val position = (item.duration * progress).toLong()
			if (ConnectedDeviceHolder.isConnected())
			{
				val player = CastStatsHolder.instance()
				if (run { Logger2.logDebug("CastPlayer", "seek"); player.getCurrentPlayer() } != null)
				{
					val deviceId = player.currentKey!!
					player.castImpl.seek(position, deviceId)
				}
			}
		}
		val now = System.currentTimeMillis()
		// Zero means nothing has been logged yet; otherwise events within 10 seconds of the last
		// one are dropped. The seek above is not throttled.
		if (throttle.element != 0L && now - throttle.element <= 10_000L) return
		throttle.element = now
		AnalyticsManager.logEvent("casting_video_player_progress_control", null)
		TestEventLogger.log(null, "casting_video_player_progress_control")
		Logger2.log("statstics", "casting_video_player_progress_control:null")
	}
}
