/*
 * Contract for animating AnimationVector values by time: implementations report the value and
 * velocity at a play time in nanoseconds, and the total duration, all from a start value, a target
 * and an initial velocity.
 */
package app.dispatch4

import androidx.compose.animation.core.AnimationVector

public interface VectorInterpolator<V : AnimationVector> {

    public val isInfinite: Boolean

    public fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V

    public fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long

    public fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V

    public fun interpolate(initialValue: V, targetValue: V, initialVelocity: V): V {
        // The result is the velocity at the computed end time.
        val durationNanos = getDurationNanos(initialValue, targetValue, initialVelocity)
        return getVelocityFromNanos(durationNanos, initialValue, targetValue, initialVelocity)
    }
}
