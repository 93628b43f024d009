package app.cast.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalvevan.lg.remote.presentation.cast.CastFragment

class CastPageItem(
    val pages: ArrayList<*>,
    val onPageClick: (CastFragment.OptionsItem) -> Unit
) {
    // The compiled form took the changed flags of the item scope and the index; @Composable
    // source leaves them to the compiler.
    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
    ) {
            // This throws if p2 is out of range or the entry is not an OptionsItem.
            val optionsItem = pages.elementAt(p2) as CastFragment.OptionsItem
            // The click lambda is rebuilt only when onPageClick or the item changes, so otherwise
            // OptionSection receives the same instance.
            val nextSlot = remember(onPageClick, optionsItem) {
                OnCastPageClick(
                    onPageClick,
                    optionsItem
                )
            }
            BannerSection(
                optionsItem,
                nextSlot,
            )
    }
}
