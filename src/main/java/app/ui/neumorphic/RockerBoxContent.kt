package app.ui.neumorphic



import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost

/** Content of the rocker's BoxWithConstraints: a padded box holding the rocker image. */
class RockerBoxContent(
    val horizontalPadding: Dp,
    val imageSize: Dp,
    val verticalPadding: Dp,
    val imageRes: Int,
    val pressed: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Half of what remains after the image size becomes the side offset; for example, 200 and 120 give
     * (200 - 120) / 2 = 40.
     */
    // The BoxWithConstraints content lambda, written as the composable it was; invoke hands it
    // the caller's composer.
    private val body: @Composable (Any?) -> Unit = { scopeArg ->
        val scope = scopeArg as BoxWithConstraintsScope
        // Side padding derived from the space left beside the rocker image.
        val offset = horizontalPadding.coerceAtMost(
            Dp((scope.maxWidth.value - imageSize.value) / 2).coerceAtLeast(Dp(0f)),
        )
        // The box fills the full width, padded by the offset and verticalPadding.
        Box(
            modifier = Modifier.fillMaxSize(1.0f).padding(horizontal = androidx.compose.ui.unit.Dp(offset.value), vertical = androidx.compose.ui.unit.Dp(verticalPadding.value)),
            contentAlignment = androidx.compose.ui.Alignment.Center,
        ) {
            // The layer block is remembered per pressed value, so it is rebuilt only when pressed
            // flips. A null description leaves the image out of accessibility.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(androidx.compose.ui.unit.Dp(imageSize.value)).graphicsLayer(remember(pressed) { PressedDimLayer(pressed) }),
                contentScale = androidx.compose.ui.layout.ContentScale.Fit,
            )
        }
    }

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? =
        (body as Any as ComposableLambda).invoke(scopeArg, composerArg as Composer, changedArg as Int)
}
