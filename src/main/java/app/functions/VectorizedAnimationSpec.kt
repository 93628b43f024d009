/*
 * Narrows Compose's vectorized animation spec so implementations count as finite unless they
 * override isInfinite.
 */
package app.functions

import androidx.compose.animation.core.AnimationVector

interface VectorizedAnimationSpec<V : AnimationVector> : androidx.compose.animation.core.VectorizedAnimationSpec<V> {
    override val isInfinite: Boolean get() {
        return false
    }
}
