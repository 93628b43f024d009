/*
 * Paints the background of a circular control. When highlighted, it fills the circle with a fixed
 * three-stop gradient, adds two radial glows and outlines it with a thin ring. Otherwise it fills
 * with a two-stop gradient from startColor to endColor and draws a border from the caller's stops,
 * which the highlighted path ignores.
 */
package app.chart

import remote.pairing.PairingHelper
import drawing.DrawScope
import drawing.StrokeStyle
import geometry.PackedSize
import graphics.ColorDefaults
import graphics.GradientBrush

class GradientBackgroundDrawer(
    @JvmField val highlighted: Boolean,
    @JvmField val startColor: Long,
    @JvmField val endColor: Long,
    @JvmField val stops: Array<Pair<Float, ColorDefaults>>
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        if (highlighted) {
            val gradientStops = arrayOf(
                Pair(0.0f, ColorDefaults(PairingHelper.shiftToHighBits(4290328156L))),
                Pair(0.5f, ColorDefaults(PairingHelper.shiftToHighBits(4289280898L))),
                Pair(1.0f, ColorDefaults(PairingHelper.shiftToHighBits(4285096130L)))
            )
            val gradientBrush = GradientBrush.Factory.fromStops(gradientStops)
            drawScope.drawCircle(gradientBrush)

            drawRadialGlow(drawScope, 1.02f, 0.38f, 0.86f, 1.4f, PairingHelper.shiftToHighBits(4281425872L), 0.92f)
            drawRadialGlow(drawScope, 0.0f, 1.0f, 0.9f, 1.1f, PairingHelper.shiftToHighBits(4293424439L), 0.94f)

            val lineColor = PairingHelper.packIntToHighBits(268435455)
            val centerX = PackedSize.widthOf(drawScope.size) / 2.0f
            // The ring is inset by half of the 0.8 stroke width, so a stroke centered on the path
            // has its outer edge at the half-width. If toPx doubles values at width 200, the
            // radius is 99.2 and the 1.6 stroke spans 98.4 to 100.
            val radius = centerX - drawScope.toPx(0.4f)
            // Thin ring just inside the edge
            drawScope.drawCircle(
                lineColor,
                radius,
                style = StrokeStyle(width = drawScope.toPx(0.8f))
            )
        } else {
            val pairs = arrayOf(
                Pair(0.0746f, ColorDefaults(startColor)),
                Pair(0.9509f, ColorDefaults(endColor))
            )
            drawGradientBackground(drawScope, 172.24f, pairs)
            drawGradientBorder(drawScope, 353.27f, *stops)
        }
    }
}
