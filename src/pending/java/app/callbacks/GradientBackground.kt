/*
 * Runs one of three single-argument actions on colorArgb, chosen by modifierKey: key 0 writes
 * cursor handle info into semantics, key 1 paints a radial glow, and any other key forwards to
 * r.a. Each branch casts the argument to the type it needs, so a mismatched argument throws
 * ClassCastException.
 */
package app.callbacks

import com.inmobi.media.f3
import com.inmobi.media.r
import drawing.DrawingScope
import geometry.Sizes
import graphics.ColorValue
import graphics.RadialBrush
import selection.HandleAnchor
import selection.HandleInfo
import selection.SelectionSemantics
import semantics.SemanticsReceiver

/**
 * Single-argument callbacks sharing one class, selected by [modifierKey]:
 * cursor handle semantics, a radial glow drawn behind content, or a call into InMobi.
 */
class GradientBackground(val colorArgb: Long, val modifierKey: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (modifierKey) {
            0 -> {
                val bgScope = p1 as SemanticsReceiver
                // Stores a cursor HandleInfo built from the color under the handle info key; the
                // branch returns Unit.
                bgScope.set(
                    SelectionSemantics.handleInfoKey,
                    HandleInfo(Handle.Cursor, colorArgb, HandleAnchor.Middle, true)
                )
                return Unit
            }
            1 -> {
                val drawScope = p1 as DrawingScope
                // The circle fits the shorter side: a 200 by 120 draw size gives a minimum
                // dimension of 120 and a radius of 60.
                val radius = Sizes.minDimension(drawScope.size()) / 2.0f
                // Each stop scales the color's own alpha, so a color with alpha 0.5 gets 0.36 at
                // 0.38 and 0.04 at 0.9.
                val glowColor = colorArgb
                // The color fades out from the center towards the edge of the circle
                val glowStops = arrayOf(
                    0.0f to ColorValue(glowColor),
                    0.38f to ColorValue(ColorValue.withAlpha(glowColor, ColorValue.alpha(glowColor) * 0.72f)),
                    0.68f to ColorValue(ColorValue.withAlpha(glowColor, ColorValue.alpha(glowColor) * 0.34f)),
                    0.9f to ColorValue(ColorValue.withAlpha(glowColor, ColorValue.alpha(glowColor) * 0.08f)),
                    1.0f to ColorValue(ColorValue.Transparent),
                )
                val center = drawScope.center()
                // The two lists are built from the same array in the same order, which keeps each
                // position paired with its color.
                val stopColors = glowStops.map { it.second }
                val stopFloats = glowStops.map { it.first }

                drawScope.drawCircle(
                    brush = RadialBrush(
                        colors = stopColors,
                        stops = stopFloats,
                        center = center,
                        radius = radius,
                    ),
                    radius = radius,
                    center = drawScope.center(),
                )
                return Unit
            }
            else -> {
                // Casts the argument to f3 and returns whatever r.a gives for the color and that
                // argument.
                return r.a(colorArgb, p1 as f3)
            }
        }
    }
}
