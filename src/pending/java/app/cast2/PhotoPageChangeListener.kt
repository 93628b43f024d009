package app.cast2

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import logging.Logger2
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class PhotoPageChangeListener(val fragment: PhotoMiniPlayFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Reselecting the photo already shown returns early, so no repeat cast or slide analytics.
        // The position indexes photoList, so the pager must match its size.
        fragment.mediaItem?.let { item->
            if (fragment.viewModel.photoList[position].imageId == item.itemId()) {
                return
            }
        }
        fragment.showMediaItem(fragment.viewModel.photoList[position], updateCarousel = true)
        AnalyticsManager.logEvent("casting_photo_player_casting_slide", null)
        TestEventLogger.record(null, "casting_photo_player_casting_slide")
        Logger2.i("statstics", "casting_photo_player_casting_slide:null")
    }
}
