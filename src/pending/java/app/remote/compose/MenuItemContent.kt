/*
 * Renders one menu entry. It reads the label through labelProvider, stops on a blank label, and
 * hands the label, colors, optional item content and onSelected to WeightedLabel. The work is
 * skipped when colors compares unchanged.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import checks.Preconditions
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function0
import graphics.Color2
import kotlin.Unit
import strings.TextChecks

class MenuItemContent(
    @JvmField val labelProvider: Function2<Composer, Int, String>,
    @JvmField val itemContent: Function3<Color2, Composer, Int, Unit>?,
    @JvmField val onSelected: Function0<Unit>,
) : Function3<ContextMenuColors, Composer, Int, Unit> {

    override fun invoke(
        colors: ContextMenuColors,
        composer: Composer,
        unchanged: Int,
    ): Unit {
        var changed = unchanged
        // colors is compared only when the caller left bits 1 and 2 empty; otherwise the caller's
        // verdict is kept.
        if ((unchanged and 6) == 0) {
            changed = unchanged or if (composer.changed(colors)) 4 else 2
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val label = labelProvider.invoke(composer, 0)
            if (TextChecks.isBlank(label)) {
                Preconditions.fail("Label must not be blank")
            }
            // Moves the colors bits up six places and keeps only mask 0x380, so changed = 4 gives
            // 256 and every other bit is dropped.
            WeightedLabel(
                label,
                colors,
                Modifier,
                itemContent,
                onSelected,
                composer,
                changed shl 6 and 0x380,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
