/*
 * Lets a pager absorb scroll while it rests between pages. For source 1 only, onPreScroll clamps
 * the incoming delta so the pager moves no further than the page boundaries on either side of its
 * current offset, then reports what it consumed. For source 2, onPostScroll throws when part of
 * the high-half delta is left unused. onPreFling returns a velocity built from the available one.
 */
package app.dispatch

import app.cast.dispatch.Orientation
import motion.Velocity
import nestedscroll.ScrollConnection
import ranges.MathUtil
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.sign

class PagerScrollConnection(
    val pagerState: PagerState
) : ScrollConnection {
    init {
        val orientation = Orientation.Vertical
    }

    override fun onPreScroll(
        source: Int,
        available: Long
    ): Long {
        if (source == 1) {
            val state: ContentFrame = pagerState
            // Below 1e-6 the pager counts as settled on a page, and nothing is consumed.
            if (abs(state.offsetFraction()) > 1e-06) {
                var lowerBound = state.offsetFraction() * state.pageSizeWithSpacing()
                val spacing = state.layoutInfo().pageSpacing()
                // Example: offsetFraction 0.25, pageSizeWithSpacing 100, pageSize 90 and spacing
                // 10 give 25 and -75. Since the fraction is positive the two are swapped, so the
                // available high half is clamped to -75..25 before it is negated and dispatched.
                var upperBound = (state.layoutInfo().pageSize() + spacing) * -sign(state.offsetFraction()) + lowerBound
                // Order the bounds so that the first one is the lower one
                if (state.offsetFraction() > 0f) {
                    val swap = upperBound
                    upperBound = lowerBound
                    lowerBound = swap
                }
                val orientation = Orientation.Vertical
                val delta = -MathUtil.coerceIn(Float.fromBits((available shr 32).toInt()), lowerBound, upperBound)
                // The dispatched result is negated back, so the consumed value has the same sign
                // convention as available.
                val consumed = -state.scrollableState.dispatchRawDelta(delta)
                val consumedOrientation = Orientation.Vertical
                val lowHalf = Float.fromBits((available and 0xffffffffL).toInt())
                val consumedBits = consumed.toRawBits().toLong()
                // High 32 bits carry the consumed value, low 32 bits keep the available low half
                return (lowHalf.toRawBits().toLong() and 0xffffffffL) or (consumedBits shl 32)
            }
        }
        return 0L
    }

    override suspend fun onPreFling(
        consumed: Long,
        available: Long
    ): Velocity {
        val orientation = Orientation.Vertical
        val crossOrientation = Orientation.Vertical
        val velocity = Velocity.copy(0.0f, 0.0f, 1, available)
        return Velocity(velocity)
    }

    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        if (source == 2) {
            val orientation = Orientation.Vertical
            // Only the high half is checked; any amount left there after a source 2 scroll ends it
            // with CancellationException, and otherwise nothing is consumed.
            if (Float.fromBits((available shr 32).toInt()) != 0f) {
                throw CancellationException("Scroll cancelled")
            }
        }
        return 0L
    }
}
