package app.tutorial

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Content of the native ad placeholder: a media block and a column of text lines,
 * with an optional shadow that sweeps across while the placeholder is animated.
 * Renders a row with a weighted media block and text column, then overlays a shadow image
 * sized from the box's max width and height.
 */
@Composable
fun BoxWithConstraintsScope.TutorialPlaceholderContent(sweep: Boolean, color: Color) {
    val modifierCompanion = Modifier
    val rowModifier = modifierCompanion.fillMaxSize(1.0f).padding(12.dp)
    // Row node
    Row(rowModifier, Arrangement.Start, Alignment.Top) {
        // Media block
        val mediaWeight = 0.53f
        // Weights must be positive. Media and text get 0.53 and 0.47 of the space the weights
        // share, e.g. 200 splits into 106 and 94.
        val mediaModifier = Modifier.weight(mediaWeight).fillMaxHeight()
        val rectangleShape = RectangleShape
        Box(mediaModifier.background(color, rectangleShape))
        // Unweighted, so its 15 units come out before the weights divide the rest.
        Spacer(modifierCompanion.width(15.dp))

        // Text column
        val textWeight = 0.47f
        val columnModifier = Modifier.weight(textWeight).fillMaxHeight()
        Column(columnModifier, Arrangement.Top, Alignment.Start) {
            Box(
                modifierCompanion.size(40.dp).background(color, RoundedCornerShape(8.dp))
            )
            // Weight 1.0 gives the headline whatever height the column has left after the fixed 40
            // and 34 blocks.
            val headlineModifier = Modifier.weight(1.0f).fillMaxWidth(1.0f)
            Box(
                headlineModifier.padding(vertical = 6.dp).background(color, rectangleShape).testTag("tutorialNativeHeadlinePlaceholder")
            )
            Box(
                modifierCompanion.fillMaxWidth(1.0f).height(34.dp).background(color, RoundedCornerShape(5.dp))
            )
        }
    }
    // Stays 0 when sweep is false, so the drawer gets a fixed position.
    var sweepPosition = 0.0f

    if (sweep) {
        val transition = rememberInfiniteTransition("nativePlaceholderSweep")
        // 1000 ms linear, restarting, so the position jumps back instead of reversing.
        val tween = tween<Float>(1000, easing = LinearEasing)
        val repeatMode = RepeatMode.Restart
        sweepPosition = transition.animateFloat(
            0.0f, 1.0f, infiniteRepeatable(tween, repeatMode), "sweepPosition"
        ).value
    }

    // Shadow image sized to a fraction of the available width
    val shadowWidth = maxWidth * 0.39577836f
    // Sizes are in density-independent units; the drawer needs pixels, e.g. 100 at density
    // 2.75 is 275.
    val density = LocalDensity.current
    val heightPx = with(density) { maxHeight.toPx() }
    val widthPx = with(density) { shadowWidth.toPx() }
    val shadow = painterResource(com.dalvevan.lg.remote.R.drawable.shadow)
    val imageModifier = modifierCompanion.width(shadowWidth).fillMaxHeight()
    // The draw block is rebuilt only when a size or the sweep position changed; otherwise the
    // cached one is reused.
    val drawBlock = remember(widthPx, heightPx, sweepPosition) { GraphicsLayerBlock(widthPx, heightPx, sweepPosition) }
    Image(
        shadow,
        null,
        imageModifier.graphicsLayer(drawBlock),
    )
}
