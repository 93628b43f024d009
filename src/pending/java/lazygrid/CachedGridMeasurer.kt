/*
 * Turns incoming constraints into per-span sizes and offsets, and caches the result. measure
 * returns the previous LazyGridState when both the packed constraints and the density match the
 * last call. Otherwise it records the new key and requires a bounded max width. It then splits
 * that width through the fixed span layout in state.first, and the spaced arrangement in
 * state.second fills the offsets.
 */
package lazygrid

import checks.Preconditions
import layout.Arrangements
import lazylayout.Density
import unit.Constraints
import unit.ConstraintsFactory
import unit.LayoutDirection
import util.ChannelMapper

class CachedGridMeasurer(val state: LazyGridContent) : MeasureProvider {

    var cachedConstraints = ConstraintsFactory.create(0, 0, 15)
    var density = 0f
    var cachedResult: LazyGridState? = null

    override fun measure(density: Density, constraints: Long): LazyGridState {
        val cached = cachedResult

        // A null cachedResult, as on the first call, forces a full measure.
        if (cached != null && constraints == cachedConstraints
            && this.density == density.getDensity()
        ) {
            return cached
        }

        cachedConstraints = constraints
        this.density = density.getDensity()

        if (Constraints.maxWidth(constraints) == Int.MAX_VALUE) {
            Preconditions.fail("LazyVerticalGrid's width should be bound by parent.")
        }

        val availableWidth = Constraints.maxWidth(constraints)

        val arrangement = state.second as Arrangements.Spaced
        val spacingPx = density.roundToPx(arrangement.spacing())
        val layout = state.first as SpanLayout.FixedSpanLayout
        val spans = ChannelMapper.toIntArray(layout.computeSpans(availableWidth, spacingPx))
        val positions = IntArray(spans.size)

        arrangement.arrange(
            density,
            availableWidth,
            spans,
            LayoutDirection.Ltr,
            positions,
        )

        return LazyGridState(spans, positions).also { cachedResult = it }
    }
}
