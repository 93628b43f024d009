package app.cast.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.dalvevan.lg.remote.presentation.cast.CastFragment

/**
 * Grid body for the Cast page. When showMirrorFeature is set, a header spanning the grid's columns comes
 * first, then one cell per entry in items.
 */
class CastGridContent(
    val uiState: CastPageUiState,
    val items: ArrayList<*>,
    val itemContent: () -> Unit,
    val onItemAction: (CastFragment.OptionsItem) -> Unit
) : Function1<LazyGridScope, Unit> {
    override fun invoke(p1: LazyGridScope) {
        if (uiState.showMirrorFeature) {
            // The mirror tile spans both columns of the grid, so it sits alone on the first row.
            p1.item(
                span = { GridItemSpan(2) },
            ) { CastHeaderItem(itemContent)(this) }
        }
        // Every entry in items must be a CastFragment.OptionsItem, because CastPageItem casts each
        // one.
        p1.items(
            items.size,
            contentType = ItemKeyLookup(items),
        ) { index -> CastPageItem(items, onItemAction)(this, index) }
    }
}
