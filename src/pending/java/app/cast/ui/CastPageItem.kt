@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.cast.ui

import androidx.compose.runtime.Composer
import app.lambda.GridItemScope
import com.dalvevan.lg.remote.presentation.cast.CastFragment

class CastPageItem(
    val pages: ArrayList<*>,
    val onPageClick: (CastFragment.OptionsItem) -> Unit
) : Function4<GridItemScope, Int, Composer, Int, Unit> {
    /**
     * If the caller gave no state for p1 (bits 6), the composer is asked: 4 means changed, 2 means
     * same.
     */
    override fun invoke(
        p1: GridItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        // Collect the changed flags for the item scope and the index
        var composer = if ((p4 and 6) == 0) {
            (if (p3.changed(p1)) 4 else 2) or p4
        } else {
            p4
        }
        // The same applies to the index in bits 48: 32 means changed, 16 means unchanged.
        if ((p4 and 48) == 0) {
            composer = composer or (if (p3.changed(p2)) 32 else 16)
        }
        // The body is skipped only when the masked flags equal 146, meaning every input is
        // reported unchanged.
        if (p3.shouldExecute((composer and 147) != 146, composer and 1)
        ) {
            // This throws if p2 is out of range or the entry is not an OptionsItem.
            val optionsItem = pages.elementAt(p2) as CastFragment.OptionsItem
            p3.startReplaceGroup(-779860030)
            val changed = p3.changed(onPageClick) or p3.changed(optionsItem)
            var nextSlot = p3.rememberedValue()
            // The click lambda is rebuilt only when onPageClick or the item changes, so otherwise
            // OptionSection receives the same instance.
            if (changed || nextSlot === Composer.Empty) {
                nextSlot = OnCastPageClick(
                    onPageClick,
                    optionsItem
                )
                p3.updateRememberedValue(nextSlot)
            }
            @Suppress("UNCHECKED_CAST")
            OptionSection(
                optionsItem,
                nextSlot as () -> Unit,
                p3,
                0
            )
            p3.endReplaceGroup()
        } else {
            p3.skipToGroupEnd()
        }
    }
}
