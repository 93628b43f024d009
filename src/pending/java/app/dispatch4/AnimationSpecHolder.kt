/*
 * Describes a fixed-length eased animation, 300 ms with the default easing unless given, and turns
 * it into an EasedVectorInterpolator for any vector type; equality and hash use both duration and
 * easing.
 */
package app.dispatch4

/**
 * [AnimationSpec] with a duration and an easing.
 */
class AnimationSpecHolder<T>(
    val durationMillis: Int = 300,
    val easing: Interpolator = Easings.DEFAULT
) : AnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(
        storageProvider: StorageProvider<T, V>
    ): VectorInterpolator<V> = EasedVectorInterpolator(durationMillis, easing)

    override fun equals(other: Any?): Boolean =
        other is AnimationSpecHolder<*> &&
        other.durationMillis == durationMillis &&
        other.easing == easing

    override fun hashCode(): Int {
        var result = durationMillis
        result = 31 * result + easing.hashCode()
        return 31 * result
    }
}
