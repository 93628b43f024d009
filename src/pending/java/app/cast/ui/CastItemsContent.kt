package app.cast.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import lazygrid.LazyGridItemScope

/**
 * Item content of the lazy grid: renders the cast item at the given index
 * with a click action bound to that item.
 */
internal class CastItemsContent(
    private val items: ArrayList<CastFragment.Item>,
    private val onClick: (CastFragment.Item) -> Unit
) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope, p2: Int) {
        val index = p2
        // p2 must be within the bounds of items.
        val item = items[index]
        // Keyed on onClick and item, so the action is rebuilt only when either changes.
        val action = remember(onClick, item) { CastItemClickAction(onClick, item) }
        CastScreenContent(item, action)
    }
}
