/*
 * During object initialization, each two-float segment gets a 101-entry table that maps fractions
 * of arc length along a quarter ellipse back to fractions of the angle swept. Equal steps through
 * the table then give evenly spaced movement along the curve. A mode value is first mapped to
 * arcMode; arcMode 3, or a width or height under 0.001, takes the straight-line branch instead.
 * The angle samples go into the shared ArcTables.distances array, which each segment overwrites.
 */
package app.dispatch4

import java.util.Arrays

object EasingCurves {
    @JvmField
    val STATE: Int = 0

    // Builds an arc-length lookup table for each segment; the results are not kept.
    init {
        val modes = IntArray(2)
        val points = arrayOf(FloatArray(2), FloatArray(2))
        var index = 0
        val firstMode = modes[0]
        // Mode mapping: 0 keeps 3, 1 gives 1, 2 or 3 give 2, 4 gives 4, 5 gives 5, and any other
        // value gives 1.
        var arcMode = 3
        if (firstMode != 0) {
            if (firstMode != 1) {
                if (firstMode == 2 || firstMode == 3) {
                    arcMode = 2
                } else {
                    arcMode = 4
                    if (firstMode != 4) {
                        arcMode = 5
                        if (firstMode != 5) {
                            arcMode = 1
                        }
                    }
                }
            } else {
                arcMode = 1
            }
        }
        val start = points[0]
        val end = points[1]
        val half = start.size / 2
        // Each segment takes two floats and an odd size rounds up, e.g. size 2 gives 1 segment and
        // size 5 gives 3.
        val count = start.size % 2 + half
        val segments = arrayOfNulls<ArcSegment>(count)
        while (index < count) {
            val offset = index * 2
            val x1 = start[offset]
            val next = offset + 1
            val y1 = start[next]
            val x2 = end[offset]
            val y2 = end[next]
            val segment = ArcSegment()
            val dx = x2 - x1
            val dy = y2 - y1
            segment.lookup = FloatArray(101)
            if (arcMode != 3 && !(Math.abs(dx) < 0.001f) && !(Math.abs(dy) < 0.001f)) {
                val height = y1 - y2
                val distances = ArcTables.distances
                val steps = 90f
                // Sampling starts at angle 0, the point (0, height), and adds each one-degree
                // chord, so distances[90] ends as the full arc length.
                var lastY = height
                var step = 1
                var total = 0.0f
                var lastX = 0.0f
                while (true) {
                    val angle = Math.toRadians(step * 90.0 / 90).toFloat().toDouble()
                    val sin = Math.sin(angle).toFloat()
                    val cos = Math.cos(angle).toFloat()
                    val px = sin * dx
                    val py = cos * height
                    total += Math.hypot((px - lastX).toDouble(), (py - lastY).toDouble()).toFloat()
                    distances[step] = total
                    if (step == 90) {
                        break
                    }
                    step++
                    lastX = px
                    lastY = py
                }
                var normalized = 1
                while (true) {
                    // Dividing by the total scales the cumulative lengths to the range 0 to 1.
                    distances[normalized] /= total
                    if (normalized == 90) {
                        break
                    }
                    normalized++
                }
                val lookup = segment.lookup
                val length = lookup.size
                for (slot in 0 until length) {
                    val progress = slot / 100.0f
                    // The search covers indices 0 to 90. A hit maps straight to index/90, and -1
                    // means below the first sample. Otherwise the two neighbouring samples are
                    // interpolated: if 0.5 lies midway between distances[44] and distances[45],
                    // found is -46, lower is 44 and the slot gets 44.5/90.
                    val found = Arrays.binarySearch(distances, 0, 91, progress)
                    if (found >= 0) {
                        lookup[slot] = found / steps
                    } else if (found == -1) {
                        lookup[slot] = 0.0f
                    } else {
                        val insertion = -found
                        val lower = insertion - 2
                        val base = distances[lower]
                        lookup[slot] = ((progress - base) / (distances[insertion - 1] - base) + lower) / steps
                    }
                }
            } else {
                Math.hypot(dy.toDouble(), dx.toDouble())
            }
            segments[index] = segment
            index++
        }
    }
}
