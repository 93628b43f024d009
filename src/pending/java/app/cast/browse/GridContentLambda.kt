/*
 * Fills the grid in up to three parts from the list in state2: the first index × 2 items, then an
 * optional full-width spacer when state is 0, then the remaining items. index is the column count,
 * so with 3 columns the split falls after 6 items.
 */
package app.cast.browse

import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import state.LifecycleEventState

class GridContentLambda(
    val index: Int,
    val state: Int,
    val state2: LifecycleEventState<*>,
    val fragment: GridItemFragment,
    val paddingValues: Float,
    val state3: LifecycleEventState<*>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val p = p1 as Oooo0O0.Oooo00o_2
        // the first two rows go before the optional full-width spacer, the rest after it
        val leadingCount = index * 2
        val leading = (state2.value as List<*>).take(leadingCount)
        p.OooO0O0(
            leading.size,
            null,
            GridItemFragment.ItemAtIndexFirst(leading),
            androidx.compose.runtime.internal.ComposableLambda(-1942245546, GridItemFragment.GridItemContentFirst(leading, fragment), true),
        )
        // Only flag 0 adds the spacer; it spans all columns and is sized by paddingValues.
        if (state == 0) {
            p.OooO00o(
                ItemKeyLambda(index),
                androidx.compose.runtime.internal.ComposableLambda(923175659, SpacerItemContent(paddingValues, fragment, state3), true),
            )
        }
        // take and drop use the same count, so every item appears exactly once, even when the list
        // is shorter than two rows.
        val trailing = (state2.value as List<*>).drop(leadingCount)
        p.OooO0O0(
            trailing.size,
            null,
            GridItemFragment.ItemAtIndexSecond(trailing),
            androidx.compose.runtime.internal.ComposableLambda(-1942245546, GridItemFragment.GridItemContentSecond(trailing, fragment), true),
        )
        return Unit
    }
}
