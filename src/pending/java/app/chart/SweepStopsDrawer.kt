/*
 * Fills a circle centered in the draw area, with a radius of half the width. The gradient starts
 * at color, darkens through three lower-lightness steps and ends at ColorDefaults.baseColor.
 */
package app.chart

import drawing.DrawScope
import geometry.PackedSize
import graphics.CastPlaybackTracker
import graphics.ColorDefaults

class SweepStopsDrawer(
    @JvmField val color: Long
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val centerX = PackedSize.widthOf(drawScope.size) / 2.0f

        // The middle stops scale color's lightness by 0.72, 0.34 and 0.08, so a lightness of 0.5
        // gives 0.36, 0.17 and 0.04.
        val stops = arrayOf(
            Pair(0.0f, ColorDefaults(color)),
            Pair(0.38f, ColorDefaults(ColorDefaults.withLightness(color, ColorDefaults.lightness(color) * 0.72f))),
            Pair(0.68f, ColorDefaults(ColorDefaults.withLightness(color, ColorDefaults.lightness(color) * 0.34f))),
            Pair(0.9f, ColorDefaults(ColorDefaults.withLightness(color, ColorDefaults.lightness(color) * 0.08f))),
            Pair(1.0f, ColorDefaults(ColorDefaults.baseColor))
        )

        // The stop pairs are split into parallel lists of five colors and five positions, and
        // index i in each list describes the same stop.
        val brush = CastPlaybackTracker(
            colors = ArrayList<ColorDefaults>(5).apply {
                for (i in 0 until 5) add(ColorDefaults(stops[i].second.value))
            },
            stops = ArrayList<Float>(5).apply {
                for (i in 0 until 5) add(stops[i].first.toFloat())
            },
            center = drawScope.center,
            radius = centerX
        )
        drawScope.drawCircle(brush, centerX, drawScope.center)
    }
}
