package app.functions

/**
 * Implementations count as finite unless they override isInfinite.
 */
interface VectorizedAnimationSpec<V : AnimationVector> : AnimationSpec<V> {
    override val isInfinite: Boolean get() {
        return false
    }
}
