package app.ui.neumorphic

/** drawBehind block that draws [createShadowBrush] for the draw size and the [pressed] state. */
import androidx.compose.ui.graphics.drawscope.DrawScope

class PressedShadowLayer(
    val pressed: Boolean,
) : (DrawScope) -> Unit {

    override fun invoke(layer: DrawScope) {
        // The brush is rebuilt from the current draw size on every draw pass.
        layer.drawRect(
            createShadowBrush(layer.size, pressed),
        )
    }
}
