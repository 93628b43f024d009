package app.ui.neumorphic

/** drawBehind block that draws [rockerShadowBrush] for the draw size and the [pressed] state. */
class PressedShadowLayer(
    val pressed: Boolean,
) : (oo0o0Oo.OooO0Oo_2) -> Unit {

    override fun invoke(layer: oo0o0Oo.OooO0Oo_2) {
        // The brush is rebuilt from the current draw size on every draw pass.
        oo0o0Oo.OooO0Oo_2.o000000(
            layer,
            rockerShadowBrush(layer.OooOo0o(), pressed),
            0L,
            0L,
            0.0f,
            null,
            null,
            0,
            126,
        )
    }
}
