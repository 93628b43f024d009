/*
 * Lays tab views out in a horizontal row and marks one of them as selected by its index. A
 * TabSelectListener can be stored for callers to notify.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class CustomTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val tabViews = ArrayList<View>()
    @JvmField
    var onSelectHandler: TabSelectListener? = null

    init {
        orientation = HORIZONTAL
    }

    interface TabSelectListener {
        fun onTabSelected(index: Int)
        fun onTabReselected(index: Int)
    }

    fun setSelectedTab(index: Int) {
        // Selects the view at index and clears the selected state of all the others. An index
        // outside the list clears every tab.
        tabViews.forEachIndexed { i, view ->
            view.isSelected = i == index
        }
    }

    fun setOnSelectHandler(onSelectHandler: TabSelectListener) {
        this.onSelectHandler = onSelectHandler
    }
}
