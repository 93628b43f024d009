/*
 * Reacts to ViewPager2 page selection in the photo mini-player. It shows the photo at the selected
 * position and records a slide event in analytics, the tester log and the debug log.
 */
package app.cast.browse

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import remote.common.media.MediaItem
import remote.market.analytics.AnalyticsManager
import remote.common.tester.TesterLogger
import app.ui4.Logger2

class PhotoPageChangeCallback(private val fragment: PhotoMiniPlayFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(pos: Int) {
        val currentItem = fragment.mediaItem
        // pos indexes viewModel.photoItems directly. Re-selecting the photo already shown neither
        // redisplays nor logs it.
        if (currentItem == null || fragment.viewModel.photoItems[pos].id != currentItem.id) {
            fragment.showMediaItem(fragment.viewModel.photoItems[pos] as MediaItem, true)
            AnalyticsManager.logEvent("casting_photo_player_casting_slide", null)
            TesterLogger.log(null, "casting_photo_player_casting_slide")
            Logger2.logDebug("statstics", "casting_photo_player_casting_slide:null")
        }
    }
}
