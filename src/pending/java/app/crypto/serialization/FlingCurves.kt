/*
 * Builds, on first use of the object, a 101-entry table of a cubic-spline curve sampled at
 * fractions i/100. It then answers lookups by linear interpolation between neighbouring entries.
 * The init block fills FLING_POSITIONS by bisection. lookupCoefficients reads only that table, and
 * object initialization guarantees the table is filled before any call runs. computeLogCoefficient
 * does not touch the table.
 */
package app.crypto.serialization

import kotlin.math.abs
import kotlin.math.ln
import math.MathUtil

object FlingCurves {

    /**
     * Holds the interpolated curve value at a fraction together with the slope of the table
     * segment that contains it.
     */
    data class FlingResult(
        val distanceCoefficient: Float,
        val velocityCoefficient: Float
    )

    // Spline positions sampled at 100 uniform time steps for fast lookup.
    @JvmField
    val FLING_POSITIONS = FloatArray(101) { 0.0f }

    /**
     * For each target alpha = i/100, bisection narrows x until the 0.175/0.35 cubic lands within
     * 1e-5 of alpha. The other cubic is then evaluated at that x and stored. x_min carries over
     * between steps because the target only rises, so the next root cannot lie below it.
     */
    init {
        val inversePositions = FloatArray(101)
        var x_min = 0.0f
        var y_min = 0.0f
        for (i in 0..99) {
            val alpha = i.toFloat() / 100
            var x_max = 1.0f
            while (true) {
                val x = x_min + (x_max - x_min) / 2.0f
                val coef = 3.0f * x * (1.0f - x)
                val tx = coef * (x * 0.35000002f + (1.0f - x) * 0.175f) + x * x * x
                if (abs(tx - alpha) < 1E-5) {
                    FLING_POSITIONS[i] = coef * ((1.0f - x) * 0.5f + x) + x * x * x
                    break
                }
                if (tx > alpha) {
                    x_max = x
                } else {
                    x_min = x
                }
            }
            var y_max = 1.0f
            while (true) {
                val y = y_min + (y_max - y_min) / 2.0f
                val coef = 3.0f * y * (1.0f - y)
                val dy = coef * ((1.0f - y) * 0.5f + y) + y * y * y
                if (abs(dy - alpha) < 1E-5) {
                    inversePositions[i] = coef * (y * 0.35000002f + (1.0f - y) * 0.175f) + y * y * y
                    break
                }
                if (dy > alpha) {
                    y_max = y
                } else {
                    y_min = y
                }
            }
        }
        // The loop stops at 99, so the endpoint is set directly; lookupCoefficients reads index +
        // 1 up to 100.
        inversePositions[100] = 1.0f
        FLING_POSITIONS[100] = 1.0f
    }

    @JvmStatic
    fun lookupCoefficients(positionFraction: Float): FlingResult {
        val clampedPos = MathUtil.clamp(positionFraction, 0.0f, 1.0f)

        // Truncation picks the segment, for example 0.253 becomes index 25, covering 0.25 to 0.26.
        val index = (clampedPos * 100.0f).toInt()

        // After clamping, only a fraction of exactly 1.0 reaches here; it gets the curve end with
        // zero slope.
        if (index >= 100) {
            return FlingResult(1.0f, 0.0f)
        }

        val position = index / 100.0f
        val nextPosition = (index + 1) / 100.0f
        val posSlope = FLING_POSITIONS[index + 1] - FLING_POSITIONS[index]
        // Dividing by the 0.01 step turns the table difference into a slope per unit fraction, for
        // example 0.012 becomes 1.2.
        val posInterp = posSlope / (nextPosition - position)
        val distanceCoefficient = KeyProtoSerialization.lerp(clampedPos, position, posInterp, FLING_POSITIONS[index])

        return FlingResult(distanceCoefficient, posInterp)
    }

    /**
     * Returns ln(|v| * 0.35 / friction), so the sign of the velocity is dropped. For example v =
     * -1000 and friction = 350 give ln(1) = 0, and a zero velocity gives negative infinity.
     */
    @JvmStatic
    fun computeLogCoefficient(initialVelocity: Float, friction: Float): Double {
        return ln((abs(initialVelocity) * 0.35f).toDouble() / friction)
    }

}
