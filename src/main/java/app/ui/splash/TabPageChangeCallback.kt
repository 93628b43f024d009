package app.ui.splash

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import androidx.compose.runtime.MutableIntState

class TabPageChangeCallback(val activity: MainActivity) :
  ViewPager2.OnPageChangeCallback() {
  /**
   * Passes the position to the tab bar's selected index.
   */
  override fun onPageSelected(position: Int) {
    (activity.selectedTabState as MutableIntState).intValue = position
  }
}
