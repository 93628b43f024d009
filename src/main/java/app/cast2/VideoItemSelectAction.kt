/*
 * Handles a click on a video in one folder page. When casting is available it loads the page's
 * whole folder into the shared cast queue, logs either an album switch or a cast start, and shows
 * the tapped video in the mini player.
 */
package app.cast2

import androidx.core.os.bundleOf
import app.attribution.AppStats
import cast.stats.CastStatsHolder as StatsHolder
import logging.Logger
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
        if (!activity.isCastAvailable()) return

        val tag = entry.key
        @Suppress("UNCHECKED_CAST")
        val tvItems = map[tag] as ArrayList<LocalMediaItem>? ?: emptyList()

        val stats = StatsHolder.instance()
        val lk = stats.mediaItems
        lk.clear()
        lk.addAll(tvItems)
        val obj = StatsHolder.instance().currentItem
        // True only when the current item is a video; a null item counts as false.
        val isCasting = obj is VideoItem
        if (isCasting) {
            val l = (obj as VideoItem).album
            // The album-select event fires only when switching from a video of another album, and
            // start_cast_video fires whenever no video was current. At most one of the two is
            // logged per click.
            if (item.album != l) {
                AnalyticsManager.logEvent("casting_video_album_select", null)
                TestEventLogger.log(null, "casting_video_album_select")
                Logger.log("statstics", "casting_video_album_select" + ":" + null)
            }
        }
        if (!isCasting) {
            AppStats.logStatistic(
                "start_cast_video", bundleOf(
                    "cast_status" to "success",
                    AppStats.getDeviceSourceWithFire()
                )
            )
        }
        activity.binding.miniPlay.showItem(item, true)
        activity.setMiniPlayVisible(true)
    }
}
