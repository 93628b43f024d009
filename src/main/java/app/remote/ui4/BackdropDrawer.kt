/*
 * Paints a round key's backdrop and, as a function of DrawScope, can be passed wherever a draw
 * lambda is expected. When highlighted, it fills a dark circle and strokes a ring with a sweep
 * gradient built from RemoteKeyboardComponents.buttonGlowStops. Otherwise it fills an angled
 * two-colour gradient from startColor and endColor and draws a gradient border from stops.
 */
package app.remote.ui4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.chart.drawGradientBackground
import app.chart.drawGradientBorder
import androidx.compose.ui.graphics.Brush

class BackdropDrawer(
    val highlighted: Boolean,
    val startColor: Long,
    val endColor: Long,
    val stops: Array<Pair<Float, Color>>,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        if (highlighted) {
            drawScope.drawCircle(
                Color(0xFF2E262A)
            )

            // glowSize is the ring's stroke width, and the radius below subtracts half of it so
            // the stroke stays inside the bounds: in a 100px box at density 2, the stroke is
            // 4.5px, the radius is 47.75px and the outer edge lands at 50px.
            val glowSize = with(drawScope) { 2.25.dp.toPx() }

            val stopsCopy = RemoteKeyboardComponents.buttonGlowStops.copyOf()

            val colors = ArrayList<Color>(stopsCopy.size)
            for (stop in stopsCopy) {
                colors.add(stop.second)
            }

            val positions = ArrayList<Float>(stopsCopy.size)
            for (stop in stopsCopy) {
                positions.add(stop.first)
            }

            val brush = Brush.sweepGradient(*positions.zip(colors).toTypedArray())

            val minDimension = drawScope.size.minDimension

            drawScope.drawCircle(
                brush = brush,
                radius = minDimension / 2.0f - glowSize / 2.0f,
                style = Stroke(width = glowSize)
            )
        } else {
            // RemoteKeyboardComponents.drawRadialGlow and drawGlowRing in this renaming: the
            // face's and the ring's angled gradients of app/chart's RemoteKeypadKt.
            drawScope.drawGradientBackground(
                354.32f,
                *arrayOf(
                    Pair(0.0362f, Color(startColor.toULong())),
                    Pair(0.9547f, Color(endColor.toULong()))
                )
            )

            val ringStops = stops.copyOf()

            drawScope.drawGradientBorder(
                180.0f,
                *ringStops
            )
        }
    }
}
