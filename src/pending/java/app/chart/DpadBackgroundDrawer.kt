/*
 * Paints the D-pad's circular backdrop as a DrawScope callback, with one of two looks chosen by
 * enabled. When enabled, it fills a solid circle and then strokes a sweep-gradient ring built from
 * DpadDefaults.RingStops. When disabled, it draws a gradient fill at 354.32 from startColor to
 * stops_B, then a gradient stroke from the stops array.
 */
package app.chart

import java.util.ArrayList
import java.util.Arrays

import colors.ColorFactory
import drawing.DrawScope
import drawing.Stroke
import geometry.Sizes
import graphics.ColorValue
import graphics.SweepGradientBrush

class DpadBackgroundDrawer(
    val enabled: Boolean,
    val startColor: Long,
    val stops_B: Long,
    val stops: Array<Pair<Float, ColorValue>>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (enabled) {
            DrawScope.drawColorCircle(
                scope,
                ColorFactory.color(4281214506L),
                0.0f,
                0L,
                null,
                126,
            )
            val strokeWidth = scope.toPx(2.25f)
            val sweep = DpadDefaults.RingStops
            // Both loops below walk this one copy, so index i of colors and index i of positions
            // always come from the same stop pair.
            val stops = Arrays.copyOf(sweep, sweep.size)
            val colors = ArrayList<ColorValue>(
                stops.size,
            )
            for (item in stops) {
                colors.add(
                    ColorValue(
                        item.second.value,
                    ),
                )
            }
            val positions = ArrayList<Float>(
                stops.size,
            )
            for (item in stops) {
                positions.add(item.first)
            }
            // The radius is half the shorter side minus half the stroke width, so the ring stays
            // inside the bounds. For example, at density 2 the stroke is 4.5 px, and a 200 px
            // shorter side gives a radius of 100 - 2.25 = 97.75 px.
            DrawScope.drawBrushCircle(
                scope,
                SweepGradientBrush(colors, positions),
                Sizes.minDimension(scope.size) / 2.0f - strokeWidth / 2.0f,
                0L,
                Stroke(0, 0, strokeWidth, 0.0f, 30),
                108,
            )
        } else {
            DpadDefaults.drawGradientFill(
                scope,
                354.32f,
                Pair(
                    0.0362f,
                    ColorValue(startColor),
                ),
                Pair(
                    0.9547f,
                    ColorValue(stops_B),
                ),
            )
            DpadDefaults.drawGradientStroke(
                scope,
                180.0f,
                *this.stops,
            )
        }
    }
}
