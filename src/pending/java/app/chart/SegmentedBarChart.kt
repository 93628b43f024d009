@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chart



import androidx.compose.ui.draw.drawBehind
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ads3.ComposeFocusOwner
import app.compose.functions.BoxWithConstraintsScope
import app.compose.functions.FlagSupplier
import app.compose.functions.LayoutHelper
import app.ui.neumorphic.PressableGraphicsLambda
import effects.ShadowSpec
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function1
import shape.CornerPercent
import shape.RoundedShape
import shape.ShapeDefaults

/**
 * Draws the segment at index as one of items.size equal slots, inset by gap on every side.
 */
class SegmentedBarChart(
    val items: ArrayList<*>,
    val index: Int,
    val gap: Float,
    val vertical: Boolean,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var localChanged = changed
        if ((localChanged and 0x6) == 0) {
            localChanged = localChanged or if (composer.changed(scope)) 4 else 2
        }

        if (composer.shouldExecute((localChanged and 0x13) != 18, localChanged and 0x1)) {
            // An empty items list makes this divisor zero. Example: width 300, 3 items, index 1,
            // gap 4 gives slots of 100 and a segment that starts at x 104 with width 92, leaving 4
            // free at each end of its slot.
            val availableWidth = scope.OooO00o() / items.size
            val defaultShape = ShapeDefaults.defaultShape
            val cornerSize = CornerPercent(50)
            val cornerCanvas = RoundedShape(cornerSize, cornerSize, cornerSize, cornerSize)

            // 1. 构建背景容器：偏移、宽高、外阴影与形状裁剪。
            val containerModifier = run {
                val weightWidth = (androidx.compose.foundation.layout.OooO0o0_2.OooO00o(
                        Modifier,
                        availableWidth * index + gap,
                        gap
                    )).width(androidx.compose.ui.unit.Dp(availableWidth - gap * 2))
                val heightMod = weightWidth.height(androidx.compose.ui.unit.Dp(scope.OooO0OO() - gap * 2))
                // Each offset Long holds the first float's raw bits in the high half and the
                // second's in the low half. The mask keeps a negative second value, such as -2
                // below, from sign-extending into the high half.
                FlagSupplier.clipToShape(
                    ComposeFocusOwner.outerShadow(
                        heightMod,
                        cornerCanvas,
                        ShadowSpec(5.toFloat(), DpadStyle.outerShadowColor, (0.toFloat().toRawBits().toLong() shl 32) or (2.toFloat().toRawBits().toLong() and 0xFFFFFFFFL))
                    ),
                    cornerCanvas
                )
            }

            // 2. 按 vertical 记忆绘制用的 lambda
            val pressTrigger = composer.changed(vertical)

            val updatedPressTrigger = composer.rememberedValue()

            // A new lambda is built and stored only when composer.changed(vertical) is true or the
            // slot holds androidx.compose.runtime.Composer.Empty. Otherwise the stored value is reused, and the
            // cast below expects it to be a Function1.
            val finalContainerModifier = if (pressTrigger || updatedPressTrigger === androidx.compose.runtime.Composer.Empty) {
                val newModifier = PressableGraphicsLambda(vertical, 1)
                composer.updateRememberedValue(newModifier)
                newModifier
            } else {
                updatedPressTrigger
            }

            val containerModifierStyled = containerModifier.drawBehind(finalContainerModifier as Function1<*, *>)

            // 3. 叠加两层内阴影（纵向偏移 +2 与 -2）后绘制 Box。
            val borderStyledContainer = ComposeFocusOwner.innerShadow(
                ComposeFocusOwner.innerShadow(
                    containerModifierStyled,
                    cornerCanvas,
                    ShadowSpec(
                        2.toFloat(),
                        DpadStyle.innerShadowColor,
                        (0.toFloat().toRawBits().toLong() shl 32) or (2.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
                    )
                ),
                cornerCanvas,
                ShadowSpec(
                    2.toFloat(),
                    DpadStyle.innerHighlightColor,
                    (0.toFloat().toRawBits().toLong() shl 32) or ((-2).toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
                )
            )

            LayoutHelper.box(borderStyledContainer, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
