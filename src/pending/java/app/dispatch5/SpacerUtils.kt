/*
 * Draws a fixed-size spacer inside anchored content, optionally wrapped in a Box that enforces a
 * minimum size. SpacerWithContent binds an anchor lambda to the caller's modifier and places the
 * result top-centered via AnchoredContent, while Spacer applies the fixed dimensions and a
 * composed drawing modifier that reads the current dot color.
 */
package app.dispatch5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.anchored.AnchoredContent
import app.anchored.EmptyContent
import app.compat.AnchorProvider
import app.modifier.attachBlock
import app.remote.ui.AnchorLambda

object SpacerUtils {
    /**
     * Spacer height; spacerRadius below derives the width from it as 25 × 2 / 2.4142137 ≈ 20.71
     * dp.
     */
    val spacerSize: Dp = 25.dp

    // 2.4142137 is 1 + sqrt(2).
    val spacerRadius: Dp = spacerSize * 2f / 2.4142137f

    @Composable
    fun SpacerWithContent(
        scope: AnchorProvider,
        modifier: Modifier,
        color: DpSize = DpSize.Unspecified,
    ) {
        // The AnchorLambda is remembered per scope, so it is recreated only when a different
        // AnchorProvider is passed.
        val boundModifier = modifier.attachBlock(remember(scope) { AnchorLambda(2, scope) })
        AnchoredContent(scope, Alignment.TopCenter) {
            // With a concrete DpSize, the bound modifier goes on the Box that enforces the minimum
            // width and height, and the inner Spacer gets only its own fixed size.
            if (color != DpSize.Unspecified) {
                Box(
                    modifier = boundModifier.requiredSizeIn(minWidth = color.width, minHeight = color.height),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    Spacer()
                }
            } else {
                // Without a size, the bound modifier is applied directly to the spacer.
                Spacer(boundModifier)
            }
        }
    }

    @Composable
    fun Spacer(
        modifier: Modifier = Modifier,
    ) {
        // size(width, height) gives roughly 20.71 × 25 dp.
        val shapeModifier = modifier.size(spacerRadius, spacerSize)
        // composed defers the factory to each composition site, so every spacer reads
        // LocalDotColors where it is placed.
        EmptyContent(shapeModifier.composed(factory = SpacerModifierFactory.invoke))
    }
}
