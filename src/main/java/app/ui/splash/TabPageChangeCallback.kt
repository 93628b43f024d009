package app.ui.splash

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import androidx.compose.runtime.MutableIntState

class TabPageChangeCallback(val activity: MainActivity) :
  ViewPager2.OnPageChangeCallback() {
  /**
   * Passes the position to the activity's selected tab index.
   */
  override fun onPageSelected(position: Int) {
    (activity.currentTabIndex as MutableIntState).intValue = position
  }
}
