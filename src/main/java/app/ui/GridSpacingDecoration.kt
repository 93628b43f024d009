/*
 * Adds even gaps around the cells of a grid RecyclerView, splitting each column's horizontal
 * spacing so all cells keep the same width; includeEdge decides whether the outer border also gets
 * spacing.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    val spanCount: Int,   // 列数
    val spacing: Int,     // 间距（像素）
    val includeEdge: Boolean // 是否包含边缘间距
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)
        // The column comes from the layout position alone, which matches the grid only when every
        // item takes exactly one span.
        val column = position % spanCount

        // Worked example with edges, spanCount 3 and spacing 30: columns get left/right 30/10,
        // 20/20 and 10/30, so each inner gap adds up to 30, the same as the outer edges.
        if (includeEdge) {
            // 处理包含边缘的情况
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // 第一行上间距
                outRect.top = spacing
            }
            outRect.bottom = spacing // 所有项底部间距
        } else {
            // 处理不包含边缘的情况
            outRect.left = column * spacing / spanCount
            // Without edges the same numbers give 0/20, 10/10 and 20/0, so the outer edges get
            // nothing while the inner gaps stay 30.
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) { // 非第一行上间距
                outRect.top = spacing
            }
        }
    }
}
