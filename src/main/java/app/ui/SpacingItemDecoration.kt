/*
 * Sets vertical offsets between RecyclerView items. Each item except the one at layout position 0
 * gets topSpacing above it, and the last adapter item gets no bottom offset.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val topSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 判断当前项是否是第一个项，如果不是则添加间距
        if (parent.getChildLayoutPosition(view) != 0) {
            // The spacing goes above each later item, so the gaps fall between neighbours; with
            // spacing 8 and three items, the top offsets are 0, 8, 8.
            outRect.top = topSpacing
        }
        // 如果是第一个项，则不添加上边距
        else if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = 0
        }
        // 判断当前项是否是最后一个项，如果是则去掉底部间距
        parent.adapter?.let { adapter ->
            if (parent.getChildLayoutPosition(view) == adapter.itemCount - 1) {
                outRect.bottom = 0
            }
        }
    }
}
