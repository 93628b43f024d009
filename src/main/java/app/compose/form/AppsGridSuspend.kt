package app.compose.form

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.dalvevan.lg.remote.feature.channel.apps.AppItem

// Scrolls the grid back to the first item when the query or the list is empty.
suspend fun AppsGridSuspend(
    query: String,
    list: List<AppItem>,
    gridState: LazyGridState,
) {
    // A non-empty query over a non-empty list leaves the scroll position unchanged.
    if (query.isEmpty() || list.isEmpty()) {
        gridState.scrollToItem(0)
    }
}
