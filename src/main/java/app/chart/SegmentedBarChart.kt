package app.chart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.remote.ui4.DpadStyle
import app.ui.neumorphic.PressableGraphicsLambda

/**
 * Draws the segment at index as one of items.size equal slots, inset by gap on every side.
 */
class SegmentedBarChart(
    val items: ArrayList<*>,
    val index: Int,
    val gap: Float,
    val vertical: Boolean,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer.
    private val body: @Composable BoxWithConstraintsScope.() -> Unit = {
        // An empty items list makes this divisor zero. Example: width 300, 3 items, index 1,
        // gap 4 gives slots of 100 and a segment that starts at x 104 with width 92, leaving 4
        // free at each end of its slot.
        val availableWidth = maxWidth.value / items.size
        val cornerCanvas = RoundedCornerShape(50)

        // 1. The background container: offset, width and height, outer shadow, clipped to the shape.
        val containerModifier = Modifier
            .offset((availableWidth * index + gap).dp, gap.dp)
            .width((availableWidth - gap * 2).dp)
            .height((maxHeight.value - gap * 2).dp)
            .dropShadow(cornerCanvas, Shadow(radius = 5.dp, color = DpadStyle.outerShadowColor, offset = DpOffset(0.dp, 2.dp)))
            .clip(cornerCanvas)

        // 2. The draw lambda, remembered per vertical: the pressed face's gradient.
        val finalContainerModifier = remember(vertical) { PressableGraphicsLambda(vertical, 1) }
        val containerModifierStyled = containerModifier.drawBehind { finalContainerModifier(this) }

        // 3. Two inner shadows, offset (0, 2) and (0, -2): the top and bottom edges are shaded in
        // opposite directions.
        val borderStyledContainer = containerModifierStyled
            .innerShadow(cornerCanvas, Shadow(radius = 2.dp, color = DpadStyle.innerShadowColor, offset = DpOffset(0.dp, 2.dp)))
            .innerShadow(cornerCanvas, Shadow(radius = 2.dp, color = DpadStyle.innerHighlightColor, offset = DpOffset(0.dp, (-2).dp)))

        Box(borderStyledContainer)
    }

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        (body as Any as ComposableLambda).invoke(scope, composer, changed)
    }
}
