/*
 * Answers count and size queries for a lazy grid by reading the state holder's layout info on each
 * call. getMaxSpan estimates how many lines fit in the viewport from the average main-axis size of
 * the visible lines.
 */
package lazygrid

import app.callback.DragTracker
import lazylayout.CountsSource
import runtime.MutableIntValueState
import util.ChannelMapper

class GridCountsProvider(val state: LazyGridStateHolder) : CountsSource {

    override fun getItemCount(): Int = state.layoutInfo().totalItemsCount()

    override fun hasItems(): Boolean = state.layoutInfo().visibleItems().isNotEmpty()

    override fun getFirstVisibleIndex(): Int =
        ChannelMapper.last(state.layoutInfo().visibleItems()).index

    override fun getTotalSize(): Int =
        (state.scrollPosition.indexState as MutableIntValueState).intValue()

    override fun getMaxSpan(): Int {
        if (state.layoutInfo().visibleItems().isEmpty()) return 0

        val viewportInfo = state.layoutInfo()
        // Sizes are packed in a Long: vertical orientation reads the low 32 bits, and any other
        // orientation reads the high 32 bits.
        val viewportSize = (
            if (viewportInfo.orientation() == DragTracker.Vertical) viewportInfo.viewportSize() and 0xFFFF_FFFFL
            else viewportInfo.viewportSize() shr 32
            ).toInt()

        // Average main-axis size of the visible lines
        val info = state.layoutInfo()
        val isVertical = info.orientation() == DragTracker.Vertical
        val items = info.visibleItems()
        var totalSize = 0
        var groups = 0
        var i = 0

        while (i < items.size) {
            val lane = (info.visibleItems()[i] as ComposeHelpers).let {
                if (isVertical) it.row() else it.column()
            }
            // Items with lane -1 join no group and add nothing to the average.
            if (lane == -1) {
                i++
                continue
            }
            // new lane group
            var maxHeight = 0
            // Only adjacent items that share a lane form one group, so a lane that reappears later
            // is counted again.
            while (i < items.size && (info.visibleItems()[i] as ComposeHelpers).let {
                    (if (isVertical) it.row() else it.column()) == lane
                }
            ) {
                maxHeight = maxOf(
                    maxHeight,
                    (if (isVertical) items[i].size() and 0xFFFF_FFFFL else items[i].size() shr 32).toInt()
                )
                i++
            }
            totalSize += maxHeight
            groups++
        }

        if (groups == 0) return 1
        val avgItemSize = totalSize / groups
        val lineSize = info.itemSpacing() + avgItemSize

        // Number of lines that fit in the viewport, at least 1
        if (lineSize != 0) {
            // Example: viewport 1000, average 180 and spacing 20 give 1000 / 200 = 5. A viewport
            // shorter than one line gives 0 and falls through to 1.
            val span = viewportSize / lineSize
            if (span >= 1) return span
        }

        return 1
    }
}
