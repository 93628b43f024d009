/*
 * Repeats a base evaluator with no end by folding the overall play time back into one iteration of
 * the base spec. In Restart mode every iteration runs forward; in any other mode the iterations
 * alternate between forward and backward. Both valueAt and velocityAt map the time with
 * getLocalPlayTime and the start velocity with getRepeatedVelocity before delegating to baseSpec.
 * getDuration reports Long.MAX_VALUE, so there is no finishing time.
 */
package app.functions

class RepeatableSpec<V : AnimationVector>(
    @JvmField val baseSpec: DelegatingEvaluator,
    @JvmField val repeatMode: RepeatMode,
    iterations: Long,
) : Evaluator<V> {

    override fun isFinished(): Boolean = true

    /**
     * Milliseconds from the base spec's code plus offset, scaled to nanoseconds; this must be
     * nonzero or getLocalPlayTime divides by zero and throws ArithmeticException.
     */
    @JvmField
    val durationNanos =
        (baseSpec.getCode() + baseSpec.getOffset()) * 1000000L

    /**
     * The iterations argument, scaled from milliseconds to nanoseconds, is added to every play
     * time as a shift.
     */
    @JvmField
    val delayNanos = iterations * 1000000L

    override fun getDuration(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return Long.MAX_VALUE
    }

    override fun valueAt(
        playTime: Long,
        start: V,
        end: V,
        startVelocity: V
    ): V {
        val adjustedPlayTime = getLocalPlayTime(playTime)
        val repeatedStartVelocity = getRepeatedVelocity(
            playTime,
            initialValue = start,
            initialVelocity = startVelocity,
            targetValue = end
        )
        return baseSpec.valueAt(
            adjustedPlayTime,
            start,
            end,
            repeatedStartVelocity
        )
    }

    // Outside Restart mode, odd iterations run backwards
    fun getLocalPlayTime(playTime: Long): Long =
        when {
            // Take durationNanos 300000000 and no shift. Play time 700000000 is iteration 2 and
            // maps to 100000000. Play time 400000000 is iteration 1, which outside Restart maps to
            // 2 × 300000000 − 400000000 = 200000000. Shifted times of zero or less clamp to 0.
            playTime + delayNanos <= 0L -> 0L
            else -> {
                val numOfIterations = (playTime + delayNanos) / durationNanos
                if (repeatMode == RepeatMode.Restart || numOfIterations % 2L == 0L) {
                    playTime + delayNanos - numOfIterations * durationNanos
                } else {
                    (numOfIterations + 1L) * durationNanos - (playTime + delayNanos)
                }
            }
        }

    override fun velocityAt(
        playTime: Long,
        start: V,
        end: V,
        startVelocity: V
    ): V {
        val adjustedPlayTime = getLocalPlayTime(playTime)
        val repeatedStartVelocity = getRepeatedVelocity(
            playTime,
            initialValue = start,
            initialVelocity = startVelocity,
            targetValue = end
        )
        return baseSpec.velocityAt(
            adjustedPlayTime,
            start,
            end,
            repeatedStartVelocity
        )
    }

    fun getRepeatedVelocity(
        playTime: Long,
        initialValue: V,
        initialVelocity: V,
        targetValue: V
    ): V {
        // Past the first iteration, start from the base spec's velocity at that iteration's end
        return if (playTime + delayNanos > durationNanos) {
            // The base velocity is always read at base time durationNanos − delayNanos, whatever
            // iteration playTime falls in.
            val repeatedStartVelocity =
                baseSpec.velocityAt(
                    durationNanos - delayNanos,
                    initialValue,
                    targetValue,
                    initialVelocity
                )
            repeatedStartVelocity
        } else initialVelocity
    }
}
