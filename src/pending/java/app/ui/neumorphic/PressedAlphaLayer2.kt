package app.ui.neumorphic

/** graphicsLayer block: 0.55 while [pressed], 1.0 otherwise. */
class PressedAlphaLayer2(
    val pressed: Boolean,
) : (o0Oo0oo.Oooo000_2) -> Unit {

    override fun invoke(layer: o0Oo0oo.Oooo000_2) {
        // pressed is fixed per instance, so each new state needs a new block.
        layer.OooOo0O(if (pressed) 0.55f else 1.0f)
    }
}
