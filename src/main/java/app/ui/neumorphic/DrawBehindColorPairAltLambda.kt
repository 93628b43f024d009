package app.ui.neumorphic

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * drawBehind block that fills the whole area with a brush built from two colours;
 * same drawing as DrawBehindColorPairLambda.
 */
class DrawBehindColorPairAltLambda(
    val startColor: Long,
    val endColor: Long
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The brush is rebuilt from scope.size on every draw, so resizing needs no extra state.
        scope.drawRect(
            brush = createGradientBrush(scope.size, startColor, endColor)
        )
    }
}
