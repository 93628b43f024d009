/*
 * Supplies a fixed list of ready-made fragments to ViewPager2, one page per entry.
 */
package app.ui5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentItemAdapter(@JvmField val fragments: List<Fragment>, fragmentManager: FragmentActivity) :
    FragmentStateAdapter(fragmentManager) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Adds the class-name hash to the position. For example, a hash of 100 at position 2 gives
     * 102. containsItem recomputes this id for every page.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].javaClass.name.hashCode() + position.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.indices.any { getItemId(it) == itemId }
    }
}
