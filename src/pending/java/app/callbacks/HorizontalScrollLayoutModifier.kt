/*
 * Measures a single child for horizontal scrolling. If the child's max intrinsic width fits within
 * the maximum width, the incoming constraints are used as they are; otherwise the child is
 * measured with an adjusted copy. The reported width is capped at the maximum width, and placement
 * is delegated to HorizontalScrollPlacement, which gets this modifier, the scope, the placeable
 * and that capped width. Equality, hashing and toString cover all four constructor fields.
 */
package app.callbacks

import androidx.compose.ui.layout.MeasureScope
import app.cast.compose.LayoutResult
import app.cast.compose.Measure
import app.cast.compose.MeasureModifier
import app.util.TextLayout
import unit.ConstraintsUtil
import kotlin.math.min

class HorizontalScrollLayoutModifier(
    val scrollerPosition: ScrollState,
    val cursorOffset: Int,
    val transformedText: TextLayout,
    val textLayoutResultProvider: () -> LayoutResultHolder,
) : MeasureModifier {
    override fun measure(
        scope: MeasureScope,
        measure: Measure,
        constraints: Long,
    ): LayoutResult {
        val placeable =
            measure.measure(
                if (measure.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints)) < ConstraintsUtil.maxWidth(constraints)) {
                    constraints
                } else {
                    ConstraintsUtil.copyDefault(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
                },
            )
        // placeable.Oooo00o_3 is capped at the maximum width, so 500 against a maximum of 300
        // gives 300.
        val width = min(placeable.Oooo00o_3, ConstraintsUtil.maxWidth(constraints))
        return scope.o000OO0O(
            width,
            placeable.Oooo0,
            emptyMap(),
            HorizontalScrollPlacement(this@HorizontalScrollLayoutModifier, scope, placeable, width),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalScrollLayoutModifier) return false
        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false
        return true
    }

    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String =
        "HorizontalScrollLayoutModifier(scrollerPosition=$scrollerPosition, " +
            "cursorOffset=$cursorOffset, " +
            "transformedText=$transformedText, " +
            "textLayoutResultProvider=$textLayoutResultProvider)"
}
