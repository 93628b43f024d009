/*
 * Animates the grid back to the first item when the query is empty or there are no apps; otherwise
 * it leaves the scroll position alone.
 */
package app.apps.ui

import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import lazygrid.LazyGridState

class AppsGridEffect(
    private val query: String,
    private val apps: List<AppItem>,
    private val scrollState: LazyGridState,
) : SuspendLambda(2) {
    override suspend fun run() {
        if (query.isEmpty() || apps.isEmpty()) {
            scrollState.animateScrollToItem(0)
        }
    }
}
