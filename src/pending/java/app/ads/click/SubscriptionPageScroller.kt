package app.ads.click

import androidx.compose.runtime.snapshotFlow
import app.coroutines.ComposeEvent
import app.flow.first
import app.remote.ui.ComposeScrollState
import app.scroll.scrollByPixels
import app.state.ComposeState
import app.state.LifecycleEventState
import kotlin.math.abs

/**
 * Settles the subscription page once its sizes are known: when the page fits into the
 * viewport the remaining space is stored in [scrollTarget], and any overflow is scrolled
 * into view before [doneState] is set.
 */
class SubscriptionPageScroller(
    private val scrollState: ComposeScrollState,
    private val doneState: LifecycleEventState<Boolean>,
    private val viewportSize: ComposeState,
    private val pageSize: ComposeState,
    private val contentOffset: ComposeState,
    private val anchorOffset: ComposeState,
    private val scrollTarget: ComposeState
) : suspend (ComposeEvent) -> Unit {
    class InitialDistanceCheck : suspend (Float) -> Boolean {
        /**
         * Comparisons with NaN are false and infinities exceed MAX_VALUE, so only finite values
         * pass.
         */
        override suspend fun invoke(value: Float): Boolean = abs(value) <= Float.MAX_VALUE
    }

    class SubscriptionPageOffsetCheck(
        private val pageSize: Float,
        private val scrollTarget: ComposeState
    ) : suspend (Float) -> Boolean {

        override suspend fun invoke(value: Float): Boolean {
            // Waits until the page has grown by the target, with one pixel of tolerance: height
            // 800 and target 200 pass at 999 or more.
            return (value >= scrollTarget.value + pageSize - 1f)
        }
    }

    /**
     * Computes distance to the anchor and, if needed, scrolls to bring the following
     * element into view. Always marks [doneState] as true once completed.
     */
    override suspend operator fun invoke(scope: ComposeEvent) {

        // A repeated invocation does nothing once settling has finished.
        if ( doneState.value) return

        // waits for the first finite distance
        val initialDistance = snapshotFlow {
            viewportSize.value -
                    contentOffset.value -
                    pageSize.value -
                    anchorOffset.value
        }.first(InitialDistanceCheck())

        // Applies only when the page overflows, the anchor is finite, page plus anchor still fits,
        // and the list is at its top.
        if (
            initialDistance < 0f &&
            abs(anchorOffset.value) <= Float.MAX_VALUE &&
            pageSize.value + anchorOffset.value < viewportSize.value &&
            scrollState.indexState.intValue == 0
        ) {
            // Captured before the target is written so the check measures growth from this height.
            val pageHeight = pageSize.value
            scrollTarget.value = viewportSize.value - pageSize.value - anchorOffset.value

            snapshotFlow {
                pageSize.value
            }.first(
                SubscriptionPageOffsetCheck(
                    pageSize = pageHeight,
                    scrollTarget = scrollTarget
                )
            )
        }

        if (scrollState.indexState.intValue == 0) {
            val rawScrollablePart =
                pageSize.value + contentOffset.value - viewportSize.value

            // Partial pixels round up, so 10.2 scrolls 11 pixels.
            val scrollPart =
                kotlin.math.ceil(rawScrollablePart.toDouble()).toFloat().toInt()

            if (scrollPart > 0) {
                val maxScroll = scrollState.getMaxValue()

                // Never asks for more than the scroll state allows.
                val safeScroll = if (scrollPart > maxScroll) maxScroll else scrollPart

                scrollState.scrollByPixels(safeScroll - scrollState.indexState.intValue)
            }
        }

        doneState.value = true
    }
}
