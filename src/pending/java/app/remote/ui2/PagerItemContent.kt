/*
 * Renders one horizontal pager page by passing the input mode at that page index to
 * PagerItemFrame.pagerItem, along with the shared button bar, controller, width and the optional
 * leading and trailing content.
 */
package app.remote.ui2

import androidx.compose.runtime.Composer
import app.dispatch.PagerScope
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import app.input.InputMode
import app.remote.spec.ButtonBar
import app.remote.spec.RemoteController

/**
 * Horizontal pager page content: renders the item at the page index.
 */
internal class PagerItemContent(
    private val items: List<InputMode>,
    private val pagerState: ButtonBar,
    private val channel: RemoteController,
    private val itemWidth: Float,
    private val leadingContent: Function2?,
    private val trailingContent: Function2?,
) : Function4 {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        flags: Int,
    ) {
        // items[page] throws IndexOutOfBoundsException for a page past the end of the list;
        // changed is always 0, so the frame gets no change flags from here.
        PagerItemFrame.pagerItem(
            state = items[page],
            region = pagerState,
            theme = channel,
            frameWidth = itemWidth,
            leadingContent = leadingContent,
            trailingContent = trailingContent,
            composer = composer,
            changed = 0,
        )
    }
}
