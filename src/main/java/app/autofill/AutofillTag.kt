/*
 * Defines a tag class whose equality depends only on type, never on instance state.
 */
package app.autofill

import app.annotation.HiddenApi

@HiddenApi
class AutofillTag {
    // Every instance compares equal to every other.
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is AutofillTag) {
            false
        } else {
            true
        }
    }

    /**
     * A constant hash is required because every instance is equal.
     */
    override fun hashCode(): Int {
        return 0
    }
}
