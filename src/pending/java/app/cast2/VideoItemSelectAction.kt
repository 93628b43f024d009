package app.cast2

import app.analytics.LaunchStats
import app.cast.analytics.StatsHolder
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.video.VideoItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class VideoItemSelectAction(
    val activity: MediaBrowseActivity,
    val map: LinkedHashMap<String, List<LocalMediaItem>>,
    val entry: Map.Entry<String, GridItemFragment<VideoItem>>,
) : (VideoItem) -> Unit {

    override fun invoke(item: VideoItem) {
        // Taps do nothing while casting is unavailable.
        if (!activity.isCastAvailable()) return

        val tag = entry.key
        @Suppress("UNCHECKED_CAST")
        val tvItems = map[tag] as ArrayList<LocalMediaItem>? ?: emptyList()

        val stats = StatsHolder.getInstance()
        val lk = stats.castDeviceItems
        // The shared list is replaced with the tapped item's folder.
        lk.clear()
        lk.addAll(tvItems)
        val obj = StatsHolder.getInstance().currentMedia()
        val isCasting = obj is VideoItem
        // The album-change event fires only when a video is already current and the album differs.
        // The start event fires only when no video is current.
        if (isCasting) {
            val l = (obj as VideoItem).albumId
            if (item.albumId != l) {
                AnalyticsManager.logEvent("casting_video_album_select", null)
                TestEventLogger.test(null, "casting_video_album_select")
                Logger2.statistics("statstics", "casting_video_album_select" + ":" + null)
            }
        }
        if (!isCasting) {
            LaunchStats.trackEvent(
                "start_cast_video", of(
                    "cast_status" to "success",
                    LaunchStats.deviceSourceBundle()
                )
            )
        }
        activity.binding.miniPlay.show(item, true)
        activity.setMiniPlayVisible(true)
    }
}
