/*
 * Holds two distances, lift and handleReach, and rejects negative values at construction.
 */
package app.remote.ui3

internal data class TopCenterAnchor(val lift: Float, val handleReach: Float) {
    init {
        require(lift >= 0f) { "lift must be >= 0" }
        require(handleReach >= 0f) { "handleReach must be >= 0" }
    }
}
