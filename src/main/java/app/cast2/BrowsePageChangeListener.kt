/*
 * Keeps the activity in step with the ViewPager. Each selection stores the index in both
 * currentPage and uiState, then marks the newly shown fragment as loaded when a cast item exists
 * and bumps its resume count.
 */
package app.cast2

import androidx.viewpager.widget.ViewPager
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment

class BrowsePageChangeListener(val activity: MediaBrowseActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        // no-op
    }

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }

    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        activity.uiState.value = activity.uiState.value.copy(selectedPage = position)

        val fragment: GridItemFragment<*>? = activity.currentFragment()
        fragment ?: return

        // False whenever CastStatsHolder has no current item; this is set again on every page
        // change.
        val hasMedia = CastStatsHolder.instance().currentItem != null
        fragment.isLoaded.value = hasMedia

        fragment.incrementResumeCount()
    }
}
