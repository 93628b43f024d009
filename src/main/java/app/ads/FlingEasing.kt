/*
 * Builds, once when the object loads, a 101-entry lookup table that maps evenly spaced progress
 * values to a curve's output. fromProgress turns any progress into a distance and a slope by
 * linear interpolation between neighbouring entries. Object initialisation fills the table before
 * fromProgress can read it.
 */
package app.ads

import kotlin.math.abs

object FlingEasing {
    @JvmField
    val EASING_CURVE_TABLE: FloatArray = FloatArray(101)

    init {
        val secondTable = FloatArray(101)
        var low = 0.0f
        var low2 = 0.0f
        // low and low2 are not reset for each step. Because alpha grows with i, each search starts
        // from the parameter found for the previous alpha.
        for (i in 0..99) {
            val alpha = i.toFloat() / 100
            var high = 1.0f
            // Bisection search for the curve parameter whose value matches alpha.
            while (true) {
                val t = ((high - low) / 2) + low
                val oneMinusT = 1.0f - t
                val coefficient = t * 3.0f * oneMinusT
                val tCubed = t * t * t
                val value = (t * 0.35000002f + oneMinusT * 0.175f) * coefficient + tCubed
                // The entry is written only once the first cubic is within 1e-5 of alpha, and it
                // stores the second cubic at that same t.
                if (abs(value - alpha) < 1e-05) {
                    EASING_CURVE_TABLE[i] = (oneMinusT * 0.5f + t) * coefficient + tCubed
                    break
                }
                if (value > alpha) {
                    high = t
                } else {
                    low = t
                }
            }
            var high2 = 1.0f
            while (true) {
                val t2 = ((high2 - low2) / 2) + low2
                val oneMinusT2 = 1.0f - t2
                val coefficient2 = t2 * 3.0f * oneMinusT2
                val tCubed2 = t2 * t2 * t2
                val value2 = (oneMinusT2 * 0.5f + t2) * coefficient2 + tCubed2
                if (abs(value2 - alpha) < 1e-05) {
                    secondTable[i] = (t2 * 0.35000002f + oneMinusT2 * 0.175f) * coefficient2 + tCubed2
                    break
                }
                if (value2 > alpha) {
                    high2 = t2
                } else {
                    low2 = t2
                }
            }
        }
        secondTable[100] = 1.0f
        // The loop stops at 99, so the value for progress 1 is set here.
        EASING_CURVE_TABLE[100] = 1.0f
    }

    @JvmStatic
    fun fromProgress(f: Float): FlingResult {
        val clamped = f.coerceIn(0.0f, 1.0f)
        // For example, f = 0.257 gives floorIndex 25, left 0.25 and right 0.26. velocity is
        // (table[26] - table[25]) / 0.01, and distance is table[25] + 0.007 * velocity.
        val floorIndex = (100 * clamped).toInt()
        var distance = 1.0f
        var velocity = 0.0f
        // Progress 1 or more is clamped to 1 and gives index 100, which has no next entry, so the
        // defaults distance 1 and velocity 0 are returned.
        if (floorIndex < 100) {
            val left = floorIndex / 100f
            val right = (floorIndex + 1) / 100f
            val t_left = EASING_CURVE_TABLE[floorIndex]
            velocity = (EASING_CURVE_TABLE[floorIndex + 1] - t_left) / (right - left)
            // AppHelpers.mapRange (merged class AppHelpers, which waits) inlined.
            distance = (clamped - left) * velocity + t_left
        }

        return FlingResult(distance, velocity)
    }

    /**
     * Holds the interpolated curve value and the slope of the table segment that the progress fell
     * in.
     */
    data class FlingResult(@JvmField val distanceCoefficient: Float, @JvmField val velocityCoefficient: Float)
}
