/*
 * Fills a lazy grid from the list in the context state. It adds the first two rows of entries,
 * then in mode 0 one full-width item, then the remaining entries with the video composable.
 */
package app.cast2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment

internal class GridContentBuilder(
    private val columnCount: Int,
    private val modeType: Int,
    private val context: MutableState<List<Any?>>,
    private val fragment: GridItemFragment<*>,
    private val horizontalPadding: Float,
    private val element: MutableState<*>,
) : (LazyGridScope) -> Unit {

    override fun invoke(lazyGridScope: LazyGridScope) {
        val videos = context.value
        // Two rows' worth: with 3 columns, entries 0 to 5 go before the full-width item and
        // entries from index 6 on follow it. A shorter list leaves the second part empty.
        val numVideos = 2 * columnCount
        val items0 = videos.take(numVideos)
        lazyGridScope.items(items0) { item ->
            GridItemFragment.ItemContentComposable(fragment, item)
        }
        // The full-width item between the first two rows and the rest
        if (modeType == 0) {
            @Suppress("UNCHECKED_CAST")
            val span = GridItemFactory(columnCount, 0) as LazyGridItemSpanScope.() -> GridItemSpan
            lazyGridScope.item(span = span) {
                GridItemContent(horizontalPadding, fragment, element)
            }
        }

        val dropped = context.value.drop(numVideos)
        lazyGridScope.items(dropped) { item ->
            GridItemFragment.VideoContentComposable(fragment, item)
        }
    }
}
