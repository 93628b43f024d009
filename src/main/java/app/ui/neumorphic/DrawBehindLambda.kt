package app.ui.neumorphic

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Fills the whole draw area with the shadow brush for the [pressed] state.
 */
class DrawBehindLambda(val pressed: Boolean) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(createShadowBrush(scope.size, pressed))
    }
}
