/*
 * Shifts a wrapped vector interpolator later in time. The total duration grows by delayNanos.
 * Value and velocity queries made before the delay ends hold at the start, and later queries go to
 * baseSpec with the delay subtracted.
 */
package app.dispatch4

/**
 * Wraps another [VectorInterpolator] and delays its start by a fixed [delayNanos].
 */
class DelayedAnimationSpec<V : androidx.compose.animation.core.AnimationVector>(
    val baseSpec: VectorInterpolator<V>,
    val delayNanos: Long
) : VectorInterpolator<V> {
    override val isInfinite: Boolean get() = baseSpec.isInfinite

    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long {
        // The delay is added to the base duration, so with delayNanos 100 and a base of 400 the
        // animation lasts 500 nanoseconds.
        return delayNanos +
            baseSpec.getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // During the delay the value stays at initialValue; at playTime 250 with a delay of 100,
        // the base is asked for time 150.
        if (playTimeNanos < delayNanos) return initialValue
        return baseSpec.getValueFromNanos(
            playTimeNanos - delayNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // Before the delay ends, the starting velocity is reported unchanged rather than the base
        // curve's velocity.
        if (playTimeNanos < delayNanos) return initialVelocity
        return baseSpec.getVelocityFromNanos(
            playTimeNanos - delayNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DelayedAnimationSpec<*>) return false
        return other.delayNanos == delayNanos && other.baseSpec == baseSpec
    }

    override fun hashCode(): Int = baseSpec.hashCode() * 31 + delayNanos.hashCode()
}
