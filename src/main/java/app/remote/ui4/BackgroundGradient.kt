/*
 * Paints a remote-control background into whatever DrawScope invokes it, since the class is itself
 * a (DrawScope) -> Unit. The dark flag picks a fixed palette layered in order (gradient, two
 * glows, then a faint ring on top); only the other branch reads startColor, endColor and
 * colorStops.
 */
package app.remote.ui4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.chart.drawGradientBackground
import app.chart.drawGradientBorder
import app.chart.drawRadialGlow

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
    val colorStops: Array<Pair<Float, Color>>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (dark) {
            val stops = arrayOf(
                Pair(0f, Color((0xFFB9365CL))),
                Pair(0.5f, Color((0xFFA93B82L))),
                Pair(1f, Color((0xFF6960C2L)))
            )
            // With no size given, the rect covers the whole scope, so the three stops run from top
            // to bottom across it.
            drawScope.drawRect(Brush.verticalGradient(*stops))
            drawScope.drawRadialGlow(
                1.02f,
                0.38f,
                0.86f,
                1.4f,
                Color(0xFF315FD0L),
                0.92f
            )
            drawScope.drawRadialGlow(
                0f,
                1f,
                0.9f,
                1.1f,
                Color(0xFFE87537L),
                0.94f
            )
            // The ring is inset by half its stroke width, so the stroke's outer edge lands exactly
            // on half the smaller side: at density 2 on a 200 px square, the radius is 99.2 px and
            // the 1.6 px stroke ends at 100.
            drawScope.drawCircle(
                color = Color(0x0FFFFFFF),
                radius = drawScope.size.minDimension / 2f - with(drawScope) { 0.4f.dp.toPx() },
                style = Stroke(with(drawScope) { 0.8f.dp.toPx() })
            )
        } else {
            drawScope.drawGradientBackground(
                172.24f,
                Pair(0.0746f, Color(startColor.toULong())),
                Pair(0.9509f, Color(endColor.toULong()))
            )

            drawScope.drawGradientBorder(
                353.27f,
                *colorStops
            )
        }
    }
}
