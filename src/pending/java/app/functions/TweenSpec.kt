/*
 * Describes a fixed-duration animation with an easing curve, defaulting to 300 ms, and builds a
 * fresh DelegatingEvaluator from those two values on each createAnimation call, ignoring the
 * converter.
 */
package app.functions

class TweenSpec<T>(
    val durationMillis: Int = DEFAULT_DURATION,
    val easing: EasingCurve = VideoCastController.DEFAULT_EASING,
) : AnimationSpecInterface<T> {
    override fun <V> createAnimation(converter: SpecPair): VectorSpec<V> {
        return DelegatingEvaluator(durationMillis, easing)
    }

    override fun equals(other: Any?): Boolean =
        other is TweenSpec<*> && other.durationMillis == durationMillis && other.easing == easing

    override fun hashCode(): Int = (durationMillis * 31 + easing.hashCode()) * 31

    companion object {
        private const val DEFAULT_DURATION = 300
    }
}
