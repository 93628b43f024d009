package app.cast2

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import app.ui4.Logger2
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class PhotoPageChangeListener(val fragment: PhotoMiniPlayFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Reselecting the photo already shown returns early, so no repeat cast or slide analytics.
        // The position indexes photoItems, so the pager must match its size.
        fragment.mediaItem?.let { item->
            if (fragment.viewModel.photoItems[position].id == item.id) {
                return
            }
        }
        fragment.showMediaItem(fragment.viewModel.photoItems[position], scroll = true)
        AnalyticsManager.logEvent("casting_photo_player_casting_slide", null)
        TestEventLogger.record(null, "casting_photo_player_casting_slide")
        Logger2.info("statstics", "casting_photo_player_casting_slide:null")
    }
}
