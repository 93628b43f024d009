package app.cast.ui

import app.functions.DispatchingFunction
import app.grid.SpanProvider
import app.lambda.GridContentScope
import app.runtime.ActionCallback
import com.dalvevan.lg.remote.presentation.cast.CastFragment

/**
 * Grid body for the Cast page. When showMirrorFeature is set, a header spanning five columns comes
 * first, then one cell per entry in items.
 */
class CastGridContent(
    val uiState: CastPageUiState,
    val items: ArrayList<*>,
    val itemContent: () -> Unit,
    val onItemAction: (CastFragment.OptionsItem) -> Unit
) : Function1<GridContentScope, Unit> {
    override fun invoke(p1: GridContentScope) {
        if (uiState.showMirrorFeature) {
            p1.item(
                SpanProvider(5),
                ActionCallback(638569263, CastHeaderItem(itemContent), true)
            )
        }
        // Every entry in items must be a CastFragment.OptionsItem, because CastPageItem casts each
        // one.
        p1.items(
            items.size,
            IndexedItemContent(DispatchingFunction(4), items),
            ItemKeyLookup(items),
            ActionCallback(-1117249557, CastPageItem(items, onItemAction), true)
        )
    }
}
