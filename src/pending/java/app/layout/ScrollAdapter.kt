/*
 * Adapts a pager state to scroll queries and commands. Sizes and offsets come from its layout
 * info, and jumps run inside a prioritized scroll block.
 */
package app.layout

import app.callback.DragTracker
import app.remote.ui.MutatePriority
import app.sort.Constraints
import app.state.RestartMode

internal class ScrollAdapter(
    private val state: PagerState,
    private val reverseScrolling: Boolean,
) : RestartMode {
    override val visibleSize: Int
        get() = state.layoutInfo.run { viewportStartOffset + viewportEndOffset }

    override val delta: Float
        get() = ScrollRange.maxOffset(state.layoutInfo, state.pageCount)

    override val bounds: Constraints
        get() = if (reverseScrolling) {
            // With reverse scrolling the arguments are swapped, so pageCount comes first.
            Constraints(state.pageCount, 1)
        } else {
            Constraints(1, state.pageCount)
        }

    override suspend fun reflectTo(pixels: Int) {
        // The argument goes unchanged to snapToPage inside a Default-priority scroll.
        state.scroll(MutatePriority.Default) {
            state.snapToPage(pixels)
        }
    }

    override val extent: Float
        get() = SizeCalculator.measureItemSize(state).toFloat()

    override val axisOffset: Int
        get() = state.layoutInfo.run {
            val cross = packedSize
            // The vertical orientation takes the low 32 bits of packedSize, and any other takes
            // the high 32 bits.
            val position = if (orientation == DragTracker.Vertical) {
                cross and 0xFFFFFFFFL
            } else {
                cross ushr 32
            }
            position.toInt()
        }
}
