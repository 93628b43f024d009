package app.tutorial

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Moves the shadow from fully left of the container to its right edge as the sweep goes from 0 to 1. */
internal class TranslationBlock(
    private val baseOffset: Float,
    private val heightDp: Float,
    private val widthDp: Float,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(value: GraphicsLayerScope) {
        // For example, with heightDp 300 and baseOffset 120, widthDp 0 gives -120, 0.5 gives 90
        // and 1 gives 300.
        value.translationX = (heightDp + baseOffset) * widthDp + -baseOffset
    }
}
