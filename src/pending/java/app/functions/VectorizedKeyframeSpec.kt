/*
 * Animates a vector by running a separate scalar spec on each component: for every index it asks
 * the converter for a VectorValue and passes it that component of the initial value, target and
 * initial velocity. Each result method writes into its own output vector, which is created on
 * first use from an input vector and then reused. Every call therefore returns the same instance
 * and overwrites what the previous call returned. The duration is the longest of the component
 * durations.
 */
package app.functions

class VectorizedKeyframeSpec<V : AnimationVector>(
    @JvmField val converter: ComponentSource,
) : VectorizedAnimationSpec<V> {
    lateinit var valueVector: V
    lateinit var velocityVector: V
    lateinit var endVelocityVector: V

    // Uses the same component for every index.
    constructor(vectorValue: VectorValue) : this(
        object : ComponentSource {
            override fun get(index: Int): VectorValue = vectorValue
        },
    )

    override fun evaluate(
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V {
        // Created from initialVelocity on the first call; the loop below takes its size from this
        // cached vector.
        if (!::endVelocityVector.isInitialized) {
            endVelocityVector = initialVelocity.newVector<V>()
        }
        for (index in 0 until endVelocityVector.size) {
            endVelocityVector.set(
                this.converter.get(index).evaluate(
                    initialValue = initialValue.get(index),
                    targetValue = targetValue.get(index),
                    initialVelocity = initialVelocity.get(index),
                ),
                index,
            )
        }
        return endVelocityVector
    }

    override fun getDuration(
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): Long {
        // Starts at 0, so a vector with no components has duration 0, and components of 300 and
        // 500 ms give 500.
        var duration = 0L
        for (index in 0 until initialValue.size) {
            duration =
                maxOf(
                    duration,
                    this.converter
                        .get(index)
                        .durationMillis(
                            initialValue = initialValue.get(index),
                            targetValue = targetValue.get(index),
                            initialVelocity = initialVelocity.get(index),
                        ),
                )
        }
        return duration
    }

    override fun valueAt(
        playTime: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V {
        // valueVector is shaped from initialValue, while the other two outputs are shaped from
        // initialVelocity.
        if (!::valueVector.isInitialized) {
            valueVector = initialValue.newVector<V>()
        }
        for (index in 0 until valueVector.size) {
            valueVector.set(
                this.converter.get(index).valueAt(
                    playTime = playTime,
                    initialValue = initialValue.get(index),
                    targetValue = targetValue.get(index),
                    initialVelocity = initialVelocity.get(index),
                ),
                index,
            )
        }
        // Callers that keep a value across frames have to copy it, since the next valueAt call
        // reuses this vector.
        return valueVector
    }

    override fun velocityAt(
        playTime: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V {
        if (!::velocityVector.isInitialized) {
            velocityVector = initialVelocity.newVector<V>()
        }
        for (index in 0 until velocityVector.size) {
            velocityVector.set(
                this.converter.get(index).velocityAt(
                    playTime = playTime,
                    initialValue = initialValue.get(index),
                    targetValue = targetValue.get(index),
                    initialVelocity = initialVelocity.get(index),
                ),
                index,
            )
        }
        return velocityVector
    }
}
