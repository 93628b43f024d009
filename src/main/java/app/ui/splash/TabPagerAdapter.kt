package app.ui.splash

import androidx.fragment.app.Fragment
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Adapter that provides the fragments for the main tabs and marks the fragment created at the
 * currently selected index.
 */
class TabPagerAdapter(
  activity: MainActivity,
  val items: ArrayList<MainTab>,
  val selectedIndexProvider: () -> Int
) : FragmentStateAdapter(activity) {

  /**
   * Checks ids against the same tab ids that getItemId returns.
   */
  override fun containsItem(itemId: Long): Boolean =
    items.any { it.id == itemId }

  override fun createFragment(position: Int): Fragment =
    when (items[position]) {
      MainTab.REMOTE_CONTROL -> RemoteFragment()
      MainTab.CHANNELS -> AppsFragment()
      MainTab.CAST -> CastFragment()
      MainTab.SETTINGS -> SettingsFragment()
    }.apply {
      // The provider is read when each fragment is created, so only the fragment at the index
      // selected at that moment is marked active.
      if (position == selectedIndexProvider()) {
        tabActive = true
      }
    }

  /**
   * Ids come from the tab rather than the position, so they stay stable if tabs move.
   */
  override fun getItemId(position: Int): Long =
    items[position].id

  override fun getItemCount(): Int =
    items.size
}
