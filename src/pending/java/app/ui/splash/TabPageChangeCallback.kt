package app.ui.splash

import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import flags.FlagSink

class TabPageChangeCallback(val activity: MainActivity) :
  ViewPager2.OnPageChangeCallback() {
  /**
   * Passes the position to the activity's flagSink. The cast throws if flagSink is not a FlagSink.
   */
  override fun onPageSelected(position: Int) {
    (activity.flagSink as FlagSink).accept(position)
  }
}
