/*
 * Defines an overridable rule for how far a moved offset leaves a limit, with an instance that
 * keeps only the default rule and a shared spring spec.
 */
package app.cast.dispatch

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.AnimationSpec
import kotlin.math.abs

interface OffsetCalculator {

    // Returns 0 when no shift is needed, else the smaller of the two possible shifts
    fun clampDelta(offset: Float, delta: Float, maxDelta: Float): Float {
        val result = offset + delta

        if ((offset >= 0f && result <= maxDelta) || (offset < 0f && result > maxDelta)) {
            return 0f
        }

        // Ties return result - maxDelta. Example: offset 10, delta 50 and maxDelta 40 give result
        // 60, so neither zero case holds; abs(10) < abs(20), so 10 is returned.
        return if (abs(offset) < abs(result - maxDelta)) offset else result - maxDelta
    }

    companion object Defaults {
        @JvmStatic
        fun createSpec(): AnimationSpec<Float> = DEFAULT_SPEC

        val NO_OP: app.cast.dispatch.OffsetCalculator = object : app.cast.dispatch.OffsetCalculator {}
        val DEFAULT_SPEC: AnimationSpec<Float> = spring()
    }
}
