/*
 * Holds two non-negative floats, and construction throws IllegalArgumentException if either is
 * negative.
 */
package app.remote.ui

data class TopCenterAnchor(
    val lift: Float,
    val handleReach: Float,
) {
    init {
        require(lift >= 0f) { "lift must be >= 0" }
        require(handleReach >= 0f) { "handleReach must be >= 0" }
    }
}
