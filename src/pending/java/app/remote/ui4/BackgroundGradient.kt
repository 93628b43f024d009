package app.remote.ui4

import drawscope.DrawScope
import drawscope.Shadow
import kotlin.jvm.functions.Function1
import geometry.Size
import graphics.Brush
import graphics.Color2
import lang.KeyValue
import lang.VoidResult

/**
 * Background painter for the remote control layouts.
 *
 * With [dark]: a three-stop vertical gradient, two glow circles and a translucent circle.
 * Otherwise: two angled gradient layers built from [startColor], [endColor] and [colorStops].
 */
class BackgroundGradient(
    val dark: Boolean,
    val startColor: Long,
    val endColor: Long,
    val colorStops: Array<KeyValue<Float, Color2>>
) : Function1<DrawScope, Any> {
    override fun invoke(drawScope: DrawScope): Any {
        // Both branches draw over the whole area and each later call paints over the earlier ones,
        // so the fill or base layer must come first.
        if (dark) {
            val stops = arrayOf(
                KeyValue(0f, Color2(dramerex.OooO0oo_2.OooO0Oo(0xFFB9365CL))),
                KeyValue(0.5f, Color2(dramerex.OooO0oo_2.OooO0Oo(0xFFA93B82L))),
                KeyValue(1f, Color2(dramerex.OooO0oo_2.OooO0Oo(0xFF6960C2L)))
            )
            drawScope.drawRect(Brush.verticalGradient(*stops))
            RemoteKeyboardComponents.drawGlowCircle(
                drawScope,
                normX = 1.02f,
                normY = 0.38f,
                diameterFraction = 0.86f,
                blurFactor = 1.4f,
                color = dramerex.OooO0oo_2.OooO0Oo(0xFF315FD0L),
                alpha = 0.92f
            )
            RemoteKeyboardComponents.drawGlowCircle(
                drawScope,
                normX = 0f,
                normY = 1f,
                diameterFraction = 0.9f,
                blurFactor = 1.1f,
                color = dramerex.OooO0oo_2.OooO0Oo(0xFFE87537L),
                alpha = 0.94f
            )
            // The radius is half the smaller side minus 0.4, which is half of the 0.8 passed to
            // the style, so the outline stays inside the bounds.
            drawScope.drawCircle(
                color = dramerex.OooO0oo_2.OooO0OO(0x0FFFFFFF),
                radius = Size.minDimension(drawScope.size) / 2f - drawScope.toPx(0.4f),
                style = Shadow(drawScope.toPx(0.8f))
            )
        } else {
            RemoteKeyboardComponents.drawRadialGlow(
                drawScope,
                172.24f,
                KeyValue(0.0746f, Color2(startColor)),
                KeyValue(0.9509f, Color2(endColor))
            )

            // This is drawn after the radial layer, so it sits on top. colorStops is spread
            // unchanged, so its order and offsets decide the ring.
            RemoteKeyboardComponents.drawGlowRing(
                drawScope,
                353.27f,
                *colorStops
            )
        }
        return VoidResult.VALUE
    }
}
