/*
 * Measures every child with the incoming constraints, sizes the layout to the largest child width
 * and height, and places all children at the top-left corner. The same size is published into the
 * shared LookaheadState, and a lookahead pass takes precedence there: once one has run, regular
 * passes leave the published size alone. Intrinsic queries follow the same largest-child rule.
 */
package app.ads

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

class MaxSizeMeasurePolicy(
    @JvmField val state: LookaheadState,
) : MeasurePolicy {
    @JvmField
    var isLookAheadSizeSet = false

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Both start at 0, so a layout with no children measures 0 by 0.
        var width = 0
        var height = 0
        val placeables = ArrayList<Placeable>(measurables.size)
        measurables.forEach { measurable ->
            val placeable = measurable.measure(constraints)
            // Width and height are maximised separately, so a 100x20 child and a 40x60 child give
            // 100x60.
            width = max(width, placeable.width)
            height = max(height, placeable.height)
            placeables.add(placeable)
        }
        // Once a lookahead pass has reported a size, later regular passes no longer overwrite it.
        if (isLookingAhead) {
            isLookAheadSizeSet = true
            state.sizeState.value = IntSize(
                width,
                height
            )
        } else if (!isLookAheadSizeSet) {
            state.sizeState.value = IntSize(
                width,
                height
            )
        }
        return layout(width, height) {
            // Every child goes at (0, 0), and children are drawn in list order, so later ones sit
            // on top.
            placeables.forEach { it.place(0, 0) }
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int {
        // Returns the largest child's value, or 0 when there are no children, and the three
        // methods below follow the same rule.
        return measurables.maxOfOrNull { it.minIntrinsicWidth(height) } ?: 0
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int {
        return measurables.maxOfOrNull { it.minIntrinsicHeight(width) } ?: 0
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int {
        return measurables.maxOfOrNull { it.maxIntrinsicWidth(height) } ?: 0
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int {
        return measurables.maxOfOrNull { it.maxIntrinsicHeight(width) } ?: 0
    }
}
