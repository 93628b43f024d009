/*
 * Describes an animation curve over vector values, where implementers give a duration, a finished
 * flag, and the value and velocity at a play time; evaluate feeds getDuration straight into
 * velocityAt as nanoseconds.
 */
package app.functions

import androidx.compose.animation.core.AnimationVector

interface Evaluator<V : AnimationVector> {
    // Velocity at the end of the duration.
    fun evaluate(initialValue: V, targetValue: V, initialVelocity: V): V {
        return velocityAt(getDuration(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity)
    }

    fun isFinished(): Boolean

    fun getDuration(initialValue: V, targetValue: V, initialVelocity: V): Long

    fun valueAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V

    fun velocityAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V
}
