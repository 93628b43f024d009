/*
 * Scrolls a pager to a given page by first invoking its scroll delegate, then snapping straight to
 * that page's position with a zero offset fraction.
 */
package app.layout

import app.diagnostics.PagerLog
import app.callback.ScrollScope

class ScrollToPageContinuation(val pagerState: PagerState, val page: Int) :
    suspend (ScrollScope) -> Unit {

    override suspend fun invoke(p1: ScrollScope) {
        // The delegate runs before the snap, so whatever it does sees the pager's position from
        // before the move.
        pagerState.scrollDelegate.invoke()

        val pageOffsetFraction = 0.0f
        if (!(-0.5 <= pageOffsetFraction && pageOffsetFraction <= 0.5)) {
            PagerLog.warn("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
        }

        // Snap immediately (no animation) to an exact page-aligned position.
        val finalOffset = pagerState.pageIndex(page)
        pagerState.snapTo(finalOffset, 0.0f, immediate = true)
    }
}
