/*
 * Composes the remote's key grid for a list of input modes, taking the current page from
 * scrollState. A page-change callback built from items, pagerState, pageContent and channel is
 * kept in the composer's remembered slot and rebuilt only when one of those four changes. The
 * height passed to the grid depends on isVisible.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.bus.PurchaseEventBus
import app.dispatch.PagerState
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function1
import app.input.InputMode
import app.remote.spec.RemoteController
import app.remote.state.ScrollState
import app.remote.ui4.RemoteKeyboardComponents

/**
 * Pager host: shows the key grid for the items and the selected mode.
 */
internal class PagerHost(
    private val items: List<InputMode>,
    private val pagerState: PurchaseEventBus,
    private val pageContent: PagerState,
    private val channel: RemoteController,
    private val isVisible: Boolean,
    private val scrollState: ScrollState,
) : Function3 {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changedBits: Int,
    ) {
        @Suppress("NAME_SHADOWING")
        var changedBits = changedBits
        // Records whether the modifier changed (4 or 2) when the caller left that undecided.
        if (changedBits and 6 == 0) {
            changedBits = changedBits or if (composer.changed(modifier)) 4 else 2
        }
        if (composer.shouldExecute(
                changedBits and 0x13 != 18,
                changedBits and 1,
            )
        ) {
            // The page is read from scrollState on every pass that runs and handed to the grid as
            // selectedPage.
            val page = scrollState.value
            // The non-short-circuit or makes all four comparisons run on every pass; pageContent
            // is compared by equality, the other three by instance.
            val changed = composer.changedInstance(items) or
                composer.changedInstance(pagerState) or
                composer.changed(pageContent) or
                composer.changedInstance(channel)
            var content = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet, as on the first composition.
            if (changed || content === Composer.Empty) {
                content = PageContentLambda(items, pagerState, pageContent, channel)
                composer.updateRememberedValue(content)
            }
            val onPageChanged = content as Function1
            // Grid height is reduced by 5 while visible.
            val itemsPerPage =
                if (isVisible) {
                    // Example: 45 becomes 40 while visible, and the result reaches KeyGrid as
                    // screenHeight.
                    PagerDimens.GridWidthDelta - 5
                } else {
                    PagerDimens.GridWidthDelta
                }
            // The flags shift the modifier's change bits (bits 1 to 3) into bits 10 to 12; for
            // example, a changedBits value of 4 becomes 2048.
            RemoteKeyboardComponents.KeyGrid(
                items = items,
                selectedPage = page,
                onPageChanged = onPageChanged,
                modifier = modifier,
                screenHeight = itemsPerPage,
                composer = composer,
                flags = changedBits shl 9 and 0x1c00,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
