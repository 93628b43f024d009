package app.callbacks

import androidx.compose.runtime.derivedStateOf
import app.cast.dispatch.DeferredCastAction
import app.cast.dispatch.DispatchThunk
import app.cast.dispatch.FlagDelegate
import app.core2.LayoutHolder
import app.layout.LayoutState

/**
 * Forwards every call to delegate except isExpanded and isCompact, which read derived states built
 * from scrollState.
 */
class LazyFlagDelegate(
    val delegate: FlagDelegate,
    scrollState: ScrollState
) : FlagDelegate {

    val compactState = derivedStateOf(DeferredCastAction(1, scrollState))
    val expandedState =
        derivedStateOf(DispatchThunk(2, scrollState))

    override fun compose(layoutState: LayoutHolder, block: (Any?, Any?) -> Any?, scaleProvider: LayoutState): Any? =
        delegate.compose(layoutState, block, scaleProvider)

    override fun isInteractive() = delegate.isInteractive()

    /**
     * The derived value is cast to Boolean, so a non-Boolean result throws ClassCastException.
     */
    override fun isExpanded() = expandedState.value as Boolean

    override fun isCompact() = compactState.value as Boolean

    override fun scaleDimension(value: Float) = delegate.scaleDimension(value)
}
