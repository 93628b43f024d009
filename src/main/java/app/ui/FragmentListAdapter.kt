/*
 * Feeds a ViewPager from a replaceable list of fragments, each paired with a stable id. The
 * constructor and setItems both require lists of equal length and keep read-only copies, so later
 * edits to the caller's lists have no effect. setItems then calls notifyDataSetChanged.
 * getItemPosition returns POSITION_NONE for fragments no longer in the list, so the pager drops
 * their pages. Only the visible fragment is moved to the resumed state.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 动态Fragment列表适配器
 * @param fragmentManager Fragment管理器
 * @param initialFragments 初始Fragment列表
 * @param initialItemIds 初始Item IDs列表
 */
internal class FragmentListAdapter(
    fragmentManager: FragmentManager,
    initialFragments: MutableList<Fragment>,
    initialItemIds: ArrayList<Long>,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var items = listOf<Fragment>()
    var ids = listOf<Long>()

    init {
        require(initialFragments.size == initialItemIds.size)

        items = initialFragments.toList()
        ids = initialItemIds.toList()
    }

    override fun getItem(position: Int): Fragment = items[position]

    override fun getCount(): Int = items.size

    override fun getItemPosition(item: Any): Int {
        val fragment = item as? Fragment ?: return POSITION_NONE
        // 查找Fragment在当前列表中的位置
        return items.indexOf(fragment).takeIf { it != -1 } ?: POSITION_NONE
    }

    /**
     * FragmentPagerAdapter builds the tag it uses to find an already-added fragment from this id.
     * An id must therefore stay with the same fragment across setItems calls, or the pager
     * reattaches the old instance.
     */
    override fun getItemId(position: Int): Long = ids[position]

    /**
     * 动态添加/移除Item
     */
    fun setItems(
        newItems: MutableList<Fragment>,
        newItemIds: ArrayList<Long>,
    ) {
        require(newItems.size == newItemIds.size)

        items = newItems.toList()
        ids = newItemIds.toList()
        notifyDataSetChanged()
    }
}
