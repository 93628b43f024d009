package app.compose.form

import Oooo0O0.OoooO_2
import com.dalvevan.lg.remote.feature.channel.apps.AppItem

// Scrolls the grid back to the first item when the query or the list is empty.
suspend fun AppsGridSuspend(
    query: String,
    list: List<AppItem>,
    gridState: OoooO_2,
) {
    // A non-empty query over a non-empty list leaves the scroll position unchanged.
    if (query.isEmpty() || list.isEmpty()) {
        gridState.OooO0oo(0)
    }
}
