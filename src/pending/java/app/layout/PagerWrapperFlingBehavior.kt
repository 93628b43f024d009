package app.layout

import app.callback.FlingProgressCallback
import app.coroutines.BuildersKt
import app.callback.FlingBehavior
import app.gestures.FlingPerformer
import app.gestures.ScrollHandler
import app.state.MutableStateHolder
import kotlin.math.abs

/**
 * Fling behavior that runs the wrapped fling and, when the pager is left only a negligible
 * offset away from a page, snaps onto the current page.
 */
class PagerWrapperFlingBehavior(
    val animationSpec: FlingPerformer,
    val pagerState: PagerState,
) : FlingBehavior {
    override suspend fun ScrollHandler.FlingScope.performFling(initialVelocity: Float): Float {
        val consumed = animationSpec.performFling(this, initialVelocity, FlingProgressCallback(this@PagerWrapperFlingBehavior, this))
        // A snap happens only when the offset is nonzero and smaller than 0.001 in magnitude, such
        // as 0.0004. An offset of exactly 0 or of 0.3 is left where the fling ended.
        if (pagerState.pageOffsetFraction() == 0.0f || !(abs(pagerState.pageOffsetFraction()) < 0.001)) {
            pagerState.pageOffsetFraction()
        } else {
            // Offset is almost zero: settle exactly on the current page
            val page = pagerState.currentPage()
            // The post-fling action is launched on the pager's stored scope only when settleFlag
            // is set, and it is not awaited here.
            if (pagerState.settleFlag.isSet()) {
                BuildersKt.launch(
                    ((pagerState.scopeHolderState as MutableStateHolder).value as PagerScopeHolder).coroutineScope,
                    null,
                    PostFlingAction(pagerState, null),
                    3,
                )
            }
            pagerState.snapTo(page, 0.0f, false)
        }
        // The wrapped fling's result is returned whether or not a snap happened.
        return consumed
    }
}
