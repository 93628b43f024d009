/*
 * Holds the fixed sizes, paddings, line limit and text settings shared by the context menu code.
 * MenuStyles reads verticalSpacing and dividerThickness from here to size its divider.
 */
package app.remote.compose

import dramerex.TextUnits
import layout.MeasureRuleDefaults
import layout.MeasureRules
import text.TextWeight

internal object MenuDimens {
    /**
     * These sizes are plain Float values, and MenuStyles wraps the ones it uses in Dp itself.
     */
    const val minItemWidth = 112f
    const val maxMenuWidth = 280f
    const val minItemHeight = 48f
    const val dividerCount = 3f
    const val scrollIndicatorWidth = 4f

    @JvmField
    val cornerShape: MeasureRules.ObjectMeasure = MeasureRuleDefaults.Values.OBJECT_MEASURE

    const val maxVisibleLines = 5
    const val horizontalPadding = 12f
    const val verticalPadding = 8f
    const val iconPadding = 24f

    /** Thickness of the divider line */
    const val dividerThickness = 1f

    /** Vertical spacing around the divider */
    const val verticalSpacing = verticalPadding

    @JvmField
    val labelSpacing = TextUnits.of(14)

    @JvmField
    val labelTextStyle: TextWeight = TextWeight.LABEL

    @JvmField
    val lineHeight = TextUnits.of(20)

    @JvmField
    val dimColorAlpha = TextUnits.pack(4294967296L, 0.1f)
}
