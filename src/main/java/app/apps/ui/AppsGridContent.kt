/*
 * Fills a lazy grid with one cell per app. Each cell's key comes from AppGridKey through
 * AppGridItemKey, so a cell keeps its identity across list changes while its id stays non-blank.
 * Each cell's content is an AppsGridItem holding the same list, index and callbacks, which it
 * turns into per-app actions.
 */
package app.apps.ui

import androidx.compose.runtime.internal.composableLambdaInstance
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

class AppsGridContent(
    private val apps: List<AppItem>,
    private val initialIndex: Int,
    private val onItemClick: (AppItem) -> Unit,
    private val onItemLaunch: (AppItem) -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        scope.items(
            count = apps.size,
            key = AppGridItemKey(AppGridKey, apps),
            // The items(list) extension's content type: null for every app.
            contentType = { null },
            itemContent = composableLambdaInstance(
                -1942245546,
                true,
                AppsGridItem(
                    apps = apps,
                    initialIndex = initialIndex,
                    onItemClick = onItemClick,
                    onItemLaunch = onItemLaunch,
                ),
            ) as @Composable LazyGridItemScope.(Int) -> Unit,
        )
    }
}
