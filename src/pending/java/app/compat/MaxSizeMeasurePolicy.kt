/*
 * Lays out children by measuring each one with the parent's constraints and sizing the layout to
 * the widest and the tallest result; the placeables are handed, in input order, to a
 * PlaceableListPlacer.
 */
package app.compat

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.layout.PlaceableListPlacer
import app.measure.Measurable
import app.measure.MeasurePolicy
import app.measure.MeasureResult

/**
 * Measures every child with the same constraints and reports the largest measured width/height as this layout's
 * size.
 */
object MaxSizeMeasurePolicy : MeasurePolicy {
    override fun measure(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // Both start at zero, so no children give a 0×0 layout; children of 40×10 and 20×30 give
        // 40×30.
        var width = 0
        var height = 0
        val placeables = ArrayList<Placeable>(measurables.size)
        for (measurable in measurables) {
            val placeable = measurable.measure(constraints)
            width = maxOf(width, placeable.width)
            height = maxOf(height, placeable.height)
            placeables += placeable
        }
        // No alignment lines are reported.
        return measureScope.layout(width, height, emptyMap(), PlaceableListPlacer(1, placeables))
    }
}
