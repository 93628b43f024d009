/*
 * Page content for a pager. Each page fills its slot, draws through a graphics-layer block, and
 * hosts a BoxWithConstraintsContent. That content gets the page index as its layoutMode and
 * pagerFraction as its top padding, along with the held popup state, capabilities and key handler.
 * Page 0 thus shows the toolbar section, page 1 the controls row, and later pages an empty box.
 */
package app.pager

import app.remote.control.RemoteKeyHandler
import app.input.RemoteCapabilities
import app.dispatch4.ModelConverter
import app.compose.functions.PagerItem
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.fillMaxSize

class PagedAppsContent(
    val pagerFraction: Float,
    val popupState: MutableState<Boolean>,
    val pagerState: RemoteCapabilities,
    val keyboardAction: RemoteKeyHandler
) : (PagerScope, Int, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        // The changed flags are never read, so the page body runs on each call.
        val pageModifier = Modifier.fillMaxSize(1.0f)
        // The layer block is created once when the slot is empty and is reused by later passes of
        // the same page.
        var layerBlock = composer.rememberedValue()
        if (layerBlock === Composer.Empty) {
            layerBlock = ModelConverter(8)
            composer.updateRememberedValue(layerBlock)
        }
        PagerItem(
            modifier = pageModifier
                .graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit),
            null,
            androidx.compose.runtime.internal.rememberComposableLambda(key = -1805925794, true, block = BoxWithConstraintsContent(pagerFraction, page, keyboardAction, pagerState, popupState)),
            composer,
            3078,
            6
        )
    }
}
