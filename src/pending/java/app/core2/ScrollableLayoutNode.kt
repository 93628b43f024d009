/*
 * Measures one child with the scroll axis unbounded, records its overflow in the shared
 * ScrollBounds, and places it shifted by the scroll position. measure writes maxPosition and
 * secondary and may pull position back into range. applySemantics exposes position and maxPosition
 * to accessibility. state must be assigned before the first measure or semantics pass, and reverse
 * picks the axis for every member.
 */
package app.core2

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import app.cast.dispatch.Orientation
import kotlin.math.min
import measure.IntrinsicMeasurable
import measure.Measurable
import measure.MeasureResult
import node.IntrinsicMeasureScope
import node.LayoutModifierNode
import node.SemanticsModifierNode
import semantics.ScrollAxisRange
import semantics.SemanticsConfiguration
import semantics.SemanticsProperties
import snapshots.Snapshot
import unit.Constraints

/**
 * Layout and semantics node of a scrollable container: the child is measured without a bound on the
 * scroll axis, the scroll position is clamped to the overflow and the scroll range is exposed to
 * accessibility.
 */
class ScrollableLayoutNode :
    Modifier.Node(),
    LayoutModifierNode,
    SemanticsModifierNode {
    lateinit var state: ScrollBounds

    // True when the node scrolls vertically, false when it scrolls horizontally.
    var reverse = false

    /**
     * Vertical scrolling leaves the child's height unbounded, so its width is asked at
     * Int.MAX_VALUE height. Horizontal scrolling passes the height through, and maxIntrinsicWidth
     * does the same.
     */
    override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        val width = if (reverse) {
            Int.MAX_VALUE
        } else {
            height
        }
        return measurable.minIntrinsicWidth(width)
    }

    override fun measure(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Long,
    ): MeasureResult {
        ComposerUtils.checkScrollConstraints(constraints, if (reverse) Orientation.Vertical else Orientation.Horizontal)
        // The child gets Int.MAX_VALUE on the scroll axis and keeps the incoming max on the cross
        // axis.
        val childConstraints = Constraints.copy(
            constraints,
            maxWidth = if (reverse) Constraints.maxWidth(constraints) else Int.MAX_VALUE,
            maxHeight = if (reverse) Int.MAX_VALUE else Constraints.maxHeight(constraints)
        )
        val result = measurable.measure(childConstraints)
        // The node takes the child's size capped by the incoming max, and the overflow on the
        // scroll axis is the range. For example, a 2000 px tall child under an 800 px max height
        // gives height 800 and range 1200.
        val width = min(result.width, Constraints.maxWidth(constraints))
        val height = min(result.height, Constraints.maxHeight(constraints))
        var scrollRange = result.height - height
        val scrollWidth = result.width - width
        if (!reverse) {
            scrollRange = scrollWidth
        }
        state.maxPosition.value = scrollRange
        // Clamp the position without recording a read of it.
        Snapshot.withoutReadObservation {
            if (state.position.value > scrollRange) {
                state.position.value = scrollRange
            }
        }
        // Holds the visible length on the scroll axis.
        state.secondary.value = if (reverse) height else width
        return measureScope.layout(width, height, emptyMap()) {
            // Coercing keeps a negative or stale position inside the range. Position 300 places
            // the child at -300 on the scroll axis.
            val offset = -state.position.value.coerceIn(0, scrollRange)
            result.placeRelativeWithLayer(if (reverse) 0 else offset, if (reverse) offset else 0)
        }
    }

    override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        val width = if (reverse) {
            Int.MAX_VALUE
        } else {
            height
        }
        return measurable.maxIntrinsicWidth(width)
    }

    /**
     * Horizontal scrolling asks the height at Int.MAX_VALUE width, while vertical scrolling passes
     * the width through.
     */
    override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
        val height = if (reverse) {
            width
        } else {
            Int.MAX_VALUE
        }
        return measurable.minIntrinsicHeight(height)
    }

    override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
        val height = if (reverse) {
            width
        } else {
            Int.MAX_VALUE
        }
        return measurable.maxIntrinsicHeight(height)
    }

    override fun applySemantics(config: SemanticsConfiguration) {
        config.set(SemanticsProperties.IsTraversalGroup, true)
        // The lambdas read state on each query, so accessibility sees current values without
        // applySemantics running again.
        val range = ScrollAxisRange(
            { state.position.value.toFloat() },
            { state.maxPosition.value.toFloat() }
        )
        if (reverse) {
            config.set(SemanticsProperties.VerticalScrollAxisRange, range)
        } else {
            config.set(SemanticsProperties.HorizontalScrollAxisRange, range)
        }
    }
}
