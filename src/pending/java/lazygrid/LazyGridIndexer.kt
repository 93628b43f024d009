/*
 * Keeps a prefetch handle vector and last-seen density, position and index fields for a lazy grid.
 * Two static helpers find the item index or line just beyond the visible range in the scroll
 * direction.
 */
package lazygrid

import collection.ObjectVector
import app.callback.DragTracker
import lazylayout.LayoutPrefetch
import util.ChannelMapper

class LazyGridIndexer {

    val spanCache = ObjectVector<LayoutPrefetch.Handle>(arrayOfNulls<LayoutPrefetch.Handle>(16))
    var density = 0f
    var lastPosition = -1
    var lastIndex = -1

    var needsRemeasure = false

    companion object {
        @JvmStatic
        fun adjacentIndex(item: RemoteActions, forward: Boolean): Int =
            if (forward) ChannelMapper.last(item.visibleItems()).index + 1
            else ChannelMapper.first(item.visibleItems()).index - 1

        @JvmStatic
        fun adjacentLane(item: RemoteActions, forward: Boolean): Int =
            if (forward) {
                val lastItem = ChannelMapper.last(item.visibleItems())
                val maxLane = if (item.orientation() == DragTracker.Vertical)
                    lastItem.row()
                else
                    lastItem.column()
                maxLane + 1
            } else {
                val firstItem = ChannelMapper.first(item.visibleItems())
                val minLane = if (item.orientation() == DragTracker.Vertical)
                    firstItem.row()
                else
                    firstItem.column()
                minLane - 1
            }
    }
}
