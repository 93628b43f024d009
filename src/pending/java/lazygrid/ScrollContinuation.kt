/*
 * Holds suspended state for LazyGridState.scroll. invokeSuspend records the resumed result, sets
 * label's top bit to mark a resumption, and re-enters scroll with this continuation.
 */
package lazygrid

import coroutines.ContinuationBase
import coroutines.DebugInfo
import scrolling.ScrollPriority

@DebugInfo(c = "androidx.compose.foundation.lazy.grid.LazyGridState", f = "LazyGridState.kt", l = [475, 476], m = "scroll")
class ScrollContinuation(
    @JvmField val state: LazyGridState,
    completion: ContinuationBase?,
) : ContinuationBase(completion) {

    @JvmField
    var scope: ScrollPriority? = null

    @JvmField
    var scrollBlock: Function2<*, *, *>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = (this.label or Int.MIN_VALUE)
        return this.state.scroll(null, null, this)
    }
}
