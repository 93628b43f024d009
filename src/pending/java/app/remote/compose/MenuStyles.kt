/*
 * Supplies a ready-made divider entry. defaultColors wraps DividerContent in an ActionCallback,
 * the same wrapper addEntry appends to MenuEntryRegistry.entries, and it draws in the colors it is
 * called with.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.compose



import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composition.ActionCallback
import kotlin.jvm.functions.Function3
import graphics.Shapes
import kotlin.Unit
import widgets.Boxes

object MenuStyles {

    @JvmField
    val defaultColors = ActionCallback(-355168742, DividerContent, false)

    /** Draws a full-width line of [MenuDimens.dividerThickness] in the icon color. */
    private object DividerContent : Function3<ContextMenuColors, Composer, Int, Unit> {

        override fun invoke(colors: ContextMenuColors, composer: Composer, unchanged: Int): Unit {
            var changed = unchanged
            // As in MenuItemContent, colors is compared only when bits 1 and 2 arrive empty.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(colors)) 4 else 2
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                // Padding comes before height and background, so the colored strip is
                // dividerThickness tall and verticalSpacing sits outside it, above and below: 8 +
                // 1 + 8 = 17 dp in all.
                Boxes.box(
                    ((import androidx.compose.foundation.layout.fillMaxWidth

                            (Modifier.padding(vertical = androidx.compose.ui.unit.Dp(MenuDimens.verticalSpacing))).fillMaxWidth(1.0f)).height(androidx.compose.ui.unit.Dp(MenuDimens.dividerThickness))).background(colors.iconColor, Shapes.DEFAULT), composer, 0
                )
            } else {
                composer.skipToGroupEnd()
            }
            return Unit.INSTANCE
        }
    }
}
