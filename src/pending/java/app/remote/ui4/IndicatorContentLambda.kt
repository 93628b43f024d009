/*
 * Draws a pill-shaped box over one slot of a row whose width is split evenly among items. The slot
 * is chosen by itemIndex and inset by spacing on every side. The box gets a drop shadow, a clip, a
 * draw-behind block picked by selected and two inner shadows. Compose calls invoke with the box
 * scope, the composer and change flags, and it skips the body when nothing changed.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui4




import androidx.compose.foundation.layout.height
import androidx.compose.ui.draw.drawBehind
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import boxlayout.BoxConstraintsScope
import boxlayout.Boxes
import drawing.ClipModifiers
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function1
import kotlin.Unit
import neumorphic.ButtonListRow
import shadowmods.ShadowModifiers
import shadows.ShadowSpec
import shapes.PercentCorner
import shapes.RoundCornerShape
import shapes.Shapes

class IndicatorContentLambda(
    @JvmField val items: ArrayList<*>,
    @JvmField val itemIndex: Int,
    @JvmField val spacing: Float,
    @JvmField val selected: Boolean,
) : Function3 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as BoxConstraintsScope
        val composer = o1 as Composer
        var flags = o2 as Int
        // If the caller left both scope bits clear, this records whether scope changed (4) or
        // stayed the same (2) for the skip test below.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        // The body runs when the bits masked by 0x13 differ from 18 or when bit 0 forces it.
        // Otherwise skipToGroupEnd keeps the last output.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            val itemWidth = scope.maxWidth() / items.size
            val circle = Shapes.CIRCLE
            val corner = PercentCorner(50)
            val shape = RoundCornerShape(corner, corner, corner, corner)
            val modifierCompanion = Modifier.Companion
            // Example: maxWidth 300, 3 items and itemIndex 1 give itemWidth 100 and offsetX 100.
            // With spacing 4 the next call gets 104 and 4, and the box is 92 wide and maxHeight −
            // 8 high.
            val offsetX = itemIndex * itemWidth
            val inset = spacing
            val offsetModifier = androidx.compose.foundation.layout.OooO0o0_2.OooO00o(
                modifierCompanion,
                offsetX + inset,
                inset,
            )
            val two = 2f
            val doubleInset = inset * two
            val sizedModifier = offsetModifier.width(androidx.compose.ui.unit.Dp(itemWidth - doubleInset)).height(androidx.compose.ui.unit.Dp(scope.maxHeight() - doubleInset))
            val zero = 0f
            // Shadow offsets are packed as (x bits << 32) | (y bits)
            val shadowedModifier = ClipModifiers.clip(
                ShadowModifiers.dropShadow(
                    sizedModifier,
                    shape,
                    ShadowSpec(
                        5f,
                        RemoteColors.DROP_SHADOW,
                        (zero.toRawBits().toLong() shl 32) or (two.toRawBits().toLong() and 0xffffffffL),
                    ),
                ),
                shape,
            )
            val isSelected = selected
            val selectedChanged = composer.changed(isSelected)
            var drawBlock = composer.rememberedValue()
            // The draw block is cached in this slot and rebuilt only on first composition or when
            // selected differs from the last pass.
            if (selectedChanged || drawBlock === Composer.Empty) {
                drawBlock = ButtonListRow(isSelected, 1)
                composer.updateRememberedValue(drawBlock)
            }
            // The two inner shadows differ only in colour and the sign of the y offset: +2 for
            // INNER_TOP and −2 for INNER_BOTTOM.
            Boxes.box(
                ShadowModifiers.innerShadow(
                    ShadowModifiers.innerShadow(
                        shadowedModifier.drawBehind(drawBlock as Function1),
                        shape,
                        ShadowSpec(
                            two,
                            RemoteColors.INNER_TOP,
                            (zero.toRawBits().toLong() shl 32) or (two.toRawBits().toLong() and 0xffffffffL),
                        ),
                    ),
                    shape,
                    ShadowSpec(
                        two,
                        RemoteColors.INNER_BOTTOM,
                        (zero.toRawBits().toLong() shl 32) or ((-2f).toRawBits().toLong() and 0xffffffffL),
                    ),
                ),
                composer,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
