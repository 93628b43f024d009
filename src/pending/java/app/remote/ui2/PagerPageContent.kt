/*
 * Renders one pager page by passing Oooo00o.OooOOo0_2.OooO00o a full-size, unclipped modifier and
 * a remembered lambda that draws BoxConstraintsContent. The page index goes into that class's
 * alignment slot and fraction into its width offset. The action argument becomes its itemContent
 * and the content argument its itemOwner.
 */
package app.remote.ui2


import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import app.input.RemoteCapabilities
import app.remote.spec.RemoteSpec

/** Content of one page of the remote's HorizontalPager. */
class PagerPageContent(
    private val fraction: Float,
    private val pagerState: MutableState<Boolean>,
    private val content: RemoteCapabilities,
    private val action: RemoteSpec,
) : (PagerScope, Int, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // The graphicsLayer block is SwitchLambda case 0, which turns clipping off. It is stored
        // in the composer on first use, so later recompositions pass the same instance.
        Oooo00o.OooOOo0_2.OooO00o(
            Modifier.fillMaxSize(1f).graphicsLayer(
                composer.rememberedValue().let { cached ->
                    if (cached === Composer.Empty) {
                        SwitchLambda(0).also { composer.updateRememberedValue(it) }
                    } else {
                        cached
                    }
                } as (GraphicsLayerScope.() -> Unit),
            ),
            null,
            androidx.compose.runtime.internal.rememberComposableLambda(-1805925794, true, BoxConstraintsContent(fraction, page, action, content, pagerState)),
            composer,
            3078,
            6,
        )
    }
}
