/*
 * Sizes the layout to the maximum width and height the incoming constraints allow. It reports no
 * alignment lines and hands the children and this policy to PlacementLambdas with id 2 for
 * placement.
 */
package app.dispatch5

import androidx.compose.ui.layout.MeasureScope
import layoutmodel.MeasurableChild
import layoutmodel.MeasureOutcome
import layoutmodel.MeasureRule
import placement.PlacementLambdas
import units.ConstraintBits

class ContentMeasurePolicy(val isMenuVisibleState: () -> Boolean) : MeasureRule {
    override fun measure(
        measureScope: MeasureScope,
        list: List<MeasurableChild>,
        constraints: Long
    ): MeasureOutcome {
        val containerWidth = ConstraintBits.maxWidth(constraints)
        val containerHeight = ConstraintBits.maxHeight(constraints)
        return measureScope.layout(
            containerWidth,
            containerHeight,
            emptyMap(),
            PlacementLambdas(2, list, this)
        )
    }
}
