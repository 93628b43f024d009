package app.remote.ui

import androidx.compose.ui.geometry.Rect

/**
 * Geometry of a rounded rectangle whose top edge carries a crown lifted at
 * [topCenterAnchor].
 */
internal data class CrownedTopRoundedRectSpec(
    val bounds: Rect,
    val topCornerRadius: Float,
    val topEdgeY: Float,
    val topCenterAnchor: TopCenterAnchor
) {
    /**
     * Any failed check throws IllegalArgumentException at construction. With bounds.top 0 and
     * topEdgeY 56, lift may be at most 56.
     */
    init {
        require(topCornerRadius >= 0f)
        require(topEdgeY >= bounds.top)
        require(topEdgeY <= bounds.bottom)
        require(topCenterAnchor.lift <= topEdgeY - bounds.top) { "crown lift exceeds available height above bounds.top" }
        require(topCornerRadius <= (bounds.right - bounds.left) / 2f)
    }
}
