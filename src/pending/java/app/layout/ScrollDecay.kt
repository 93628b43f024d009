package app.layout

import app.callback.FlingDecay
import kotlin.math.absoluteValue

internal class ScrollDecay(
    private val state: PagerState,
    private val delegate: FlingDecay,
) : FlingDecay {
    override fun computeGlide(velocity: Float, range: Float, margin: Float): Float {
        val delta = delegate.computeGlide(velocity, range, margin)
        val final = velocity + range

        // if we reached the final offset, try finding a snap position
        // in the desired scrolling direction by adding additional page size
        val finalOffsetInViewPort = final <= 0

        val willSettleWithinThisPage =
            if (velocity > 0) final > margin else finalOffsetInViewPort

        var goodDelta = delta
        // Within this page, the delta is rounded outward to a whole-page boundary from the current
        // offset. E.g. offset 30, size 100 and delta 250 step -30, 70, 170, 270, giving 270.
        if (delta.absoluteValue != 0f && willSettleWithinThisPage) {
            // start from the current page offset and step by whole pages
            // until the decayed delta is passed in its direction
            val pageOffset = state.offsetPx * -1
            goodDelta = if (delta > 0) {
                var result = pageOffset
                while (result < delta) {
                    result += state.pageSize.toFloat()
                }
                result
            } else {
                var result = pageOffset
                while (result > delta) {
                    result -= state.pageSize.toFloat()
                }
                result
            }
        } else if (state.offsetPx.absoluteValue < 1e-6) {
            goodDelta = 0.0f
        } else {
            // Otherwise the glide returns to the page start, one page further when the layout is
            // reversed, clamped to ±margin. The `!!` throws if the flag has no value.
            goodDelta = -1f * state.offsetPx
            if (state.reverseLayoutFlag.value!!) {
                goodDelta += state.pageSize
            }
            goodDelta = goodDelta.coerceIn(-margin, margin)
        }

        return goodDelta
    }
}
