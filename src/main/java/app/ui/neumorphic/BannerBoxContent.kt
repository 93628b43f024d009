package app.ui.neumorphic




import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost

class BannerBoxContent(
    @JvmField val horizontalPadding: Float,
    @JvmField val imageSize: Float,
    @JvmField val verticalPadding: Float,
    @JvmField val imageRes: Int,
    @JvmField val dimmed: Boolean,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer.
    private val body: @Composable (Any?) -> Unit = { scopeArg ->
            val scope = scopeArg as BoxWithConstraintsScope
            // The bound (maxWidth - imageSize) / 2 is the room on each side of an image
            // imageSize wide: maxWidth 360 and imageSize 200 give 80. A negative result, when
            // imageSize exceeds maxWidth, is why 0f is passed with it.
            val maxWidth = scope.maxWidth.value
            // Start padding, kept within the space beside the centered image
            val padding = androidx.compose.ui.unit.Dp(horizontalPadding).coerceAtMost(
                androidx.compose.ui.unit.Dp((maxWidth - imageSize) / 2).coerceAtLeast(
                    androidx.compose.ui.unit.Dp(0f)
                )
            )
            val baseModifier = androidx.compose.ui.Modifier
            val fillMaxWidth = baseModifier.fillMaxSize(1.0f)
            val modifier =
                fillMaxWidth.padding(horizontal = androidx.compose.ui.unit.Dp(padding.value), vertical = androidx.compose.ui.unit.Dp(verticalPadding))
            Box(modifier, contentAlignment = androidx.compose.ui.Alignment.Center) {
            val painter = androidx.compose.ui.res.painterResource(imageRes)
            val sizedModifier = baseModifier.size(androidx.compose.ui.unit.Dp(imageSize))
            val booleanValue = dimmed
            // layerBlock is cached in the composer. A new BannerVisibilityAction is built only
            // when dimmed changes or the slot is empty.
            val layerBlock = remember(booleanValue) { BannerVisibilityAction(booleanValue, 0) }
            @Suppress("UNCHECKED_CAST")
            androidx.compose.foundation.Image(painter, null, sizedModifier.graphicsLayer(layerBlock as (GraphicsLayerScope) -> Unit), contentScale = androidx.compose.ui.layout.ContentScale.Fit)
            }
    }

    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? = (body as Any as ComposableLambda).invoke(scopeArg, composerArg as Composer, changedArg as Int)
}
