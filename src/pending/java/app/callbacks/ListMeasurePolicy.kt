/*
 * A layout policy that always takes the full maximum width and height of its constraints and
 * measures nothing itself. It hands every child, together with the policy itself, to
 * ListPlaceFunction for placement.
 */
package app.callbacks

import androidx.compose.ui.layout.MeasureScope
import app.cast.compose.LayoutPolicy
import app.cast.compose.LayoutResult
import app.cast.compose.Measure
import placement.ListPlaceFunction
import unit.ConstraintsUtil

class ListMeasurePolicy(
    val enabled: () -> Boolean,
) : LayoutPolicy {
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measure>,
        constraints: Long,
    ): LayoutResult =
        scope.o000OO0O(
            ConstraintsUtil.maxWidth(constraints),
            ConstraintsUtil.maxHeight(constraints),
            emptyMap(),
            ListPlaceFunction(2, measurables, this),
        )
}
