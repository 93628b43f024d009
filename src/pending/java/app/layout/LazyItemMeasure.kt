/*
 * Derives visible-page counts and indexes for a pager from its layout info, shifted by a fixed
 * first-page offset. Every getter reads the current layout again, so values track the latest
 * measurement.
 */
package app.layout

import app.callback.DragTracker
import app.state.LazyItemState

internal class LazyItemMeasure(
    private val state: PagerState,
    private val firstVisiblePageIndex: Int,
) : LazyItemState {
    override val pages: Int
        get() {
            val visible = state.layoutInfo.visibleItems.size
            return if (visible == 0) {
                0
            } else {
                val usage = state.layoutInfo.run {
                    val code = packedSize
                    // The vertical orientation uses the low 32 bits of packedSize, and any other
                    // orientation uses the high 32 bits.
                    if (orientation == DragTracker.Vertical) {
                        code and 0xFFFFFFFFL
                    } else {
                        code ushr 32
                    }.toInt()
                }

                val perPage = state.layoutInfo.run { pageSize + pageSpacing }
                // A zero page size yields 0 instead of dividing by zero. Any nonempty layout
                // reports at least 1. E.g. 900 / 300 gives 3.
                val total = if (perPage != 0) usage / perPage else 0
                return total.coerceAtLeast(1)
            }
        }

    override val hasItems: Boolean
        get() = state.layoutInfo.visibleItems.isNotEmpty()

    override val unseen: Int
        get() = (state.totalItems - firstVisiblePageIndex).coerceAtLeast(0)

    override val endIndex: Int
        get() {
            // This throws on an empty visible list, so check hasItems first. E.g. offset 5 and
            // local index 3 give 8, which a pageCount of 7 caps to 6.
            val localLast = state.layoutInfo.visibleItems.last().index
            val absolute = firstVisiblePageIndex + localLast
            return absolute.coerceAtMost(state.pageCount - 1)
        }

    override val itemCount: Int
        get() = state.pageCount
}
