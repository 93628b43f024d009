/*
 * Keeps a scroll offset and its maximum in snapshot float values, which DispatchLambda2 branch 0
 * reads and moves when it consumes scroll deltas. updateBounds sets the maximum from start and
 * end, shifts the offset to bring a moved rect into view, then clamps the offset to the new range.
 * SAVER pairs SaveDispatch 0 with RestoreDispatch 4.
 */
package app.dispatch5

import androidx.compose.runtime.OooO0Oo_2
import androidx.compose.runtime.OooOO0_2
import app.crypto.bridge.BridgeFactory
import app.dispatch3.RestoreDispatch
import app.dispatch6.TextRange
import app.gestures.Orientation
import app.math.MathUtils
import app.snapshot.FlagSink
import app.snapshot.FloatState
import app.snapshot.LifecycleEventState
import app.snapshot.MutableFloatValue
import app.snapshot.MutableIntValue
import app.snapshot.StatePolicies
import app.ui.FloatRect

class ScrollState(orientation: Orientation, initialOffset: Float) {
    val offsetValue: MutableFloatValue = OooO0Oo_2.OooO00o(initialOffset)
    val boundsValue: MutableFloatValue = OooO0Oo_2.OooO00o(0.0f)

    val scrollBehavior: MutableIntValue = OooOO0_2.OooO00o(0)
    /**
     * The last rect that caused a shift; a rect with the same left and top as this one leaves the
     * offset unshifted.
     */
    var bounds: FloatRect = FloatRect.ZERO
    var lastUpdate: Long = TextRange.ZERO
    val lifecycle: LifecycleEventState = androidx.compose.runtime.mutableStateOf(orientation, StatePolicies.DEFAULT)

    constructor(orientation: Orientation) : this(orientation, 0.0f)

    constructor() : this(Orientation.Vertical)

    fun updateBounds(
        orientation: Orientation,
        rect: FloatRect,
        start: Int,
        end: Int,
    ) {
        // The maximum offset is end minus start, so start 300 and end 1000 give 700.
        val bounds2 = (end - start).toFloat()
        (boundsValue as FloatState).value = bounds2
        val oldBounds = this.bounds
        var leading = rect.left
        val top = rect.top

        // When the rect changed, shift the offset so that the rect lies within the visible range
        if (leading != oldBounds.left || top != oldBounds.top) {
            val vertical = orientation == Orientation.Vertical
            if (vertical) {
                leading = top
            }
            val trailing = if (vertical) rect.bottom else rect.right
            val offset = (offsetValue as FloatState).value
            val viewport = start.toFloat()
            val visibleEnd = offset + viewport
            // With offset 100 and viewport 300 the visible range is 100 to 400: a rect from 350 to
            // 450 shifts the offset by 50, and one from 50 to 120 shifts it by -50.
            val offsetDelta = if (trailing > visibleEnd || leading < offset && trailing - leading > viewport) {
                trailing - visibleEnd
            } else if (leading < offset && trailing - leading <= viewport) {
                leading - offset
            } else {
                0.0f
            }
            (offsetValue as FloatState).value = (offsetValue as FloatState).value + offsetDelta
            this.bounds = rect
        }
        (offsetValue as FloatState).value = MathUtils.clamp((offsetValue as FloatState).value, 0.0f, bounds2)
        (scrollBehavior as FlagSink).set(start)
    }

    companion object {
        @JvmField
        val SAVER = BridgeFactory.createSaver(SaveDispatch(0), RestoreDispatch(4))
    }
}
