/*
 * Measure policy that gives the node the full maximum constraints and never measures or places its
 * children.
 */
package app.core2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object ConstraintLayoutPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // For max constraints 300 by 200 the layout is 300 by 200, with no alignment lines.
        val w = constraints.maxWidth
        val h = constraints.maxHeight
        // merged class app.measure.MeasureSpec, case 1: places nothing
        return this.layout(w, h, emptyMap()) {}
    }
}
