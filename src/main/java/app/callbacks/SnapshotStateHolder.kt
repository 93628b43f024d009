/*
 * Wraps an optional keyboard-action callback so two holders are equal exactly when they hold the
 * same callback instance, or both hold null.
 */
package app.callbacks

import androidx.compose.foundation.text.KeyboardActionScope as StateKey

class SnapshotStateHolder(
    val stateRef: ((StateKey) -> Unit)? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SnapshotStateHolder) {
            if (stateRef === other.stateRef) return true
        }
        return false
    }

    /**
     * A null callback hashes to 0.
     */
    override fun hashCode(): Int = (stateRef?.hashCode() ?: 0) * 28629151
}
