/*
 * Adapts a keyframe spec built from a fixed duration and easing curve to the evaluator contract,
 * forwarding value and velocity queries unchanged and reporting the total duration in nanoseconds.
 */
package app.functions

class DelegatingEvaluator<V : ValueVector>(@JvmField val durationMillis: Int, easing: EasingCurve) : FiniteEvaluator<V> {
    @JvmField
    val delegate: VectorizedKeyframeSpec<V> = VectorizedKeyframeSpec(PositionPollTask(durationMillis, easing))

    override fun getDuration(initialValue: V, targetValue: V, initialVelocity: V): Long {
        val delay = getDelayMillis()
        // The delay is always zero here, so a 300 ms duration yields 300,000,000 ns.
        return (getDurationMillis() + delay) * 1000000L
    }

    override fun valueAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return this.delegate.valueAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    fun getDelayMillis(): Int {
        return 0
    }

    override fun velocityAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return this.delegate.velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    fun getDurationMillis(): Int {
        return this.durationMillis
    }
}
