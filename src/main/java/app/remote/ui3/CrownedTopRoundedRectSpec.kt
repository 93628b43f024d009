/*
 * Describes a rectangle whose top corners are rounded and whose top edge is lowered, leaving room
 * for a crown. Construction fails when the radius, edge height or lift fall outside the bounds.
 */
package app.remote.ui3

import androidx.compose.ui.geometry.Rect

internal data class CrownedTopRoundedRectSpec(
    val bounds: Rect,
    val topCornerRadius: Float,
    val topEdgeY: Float,
    val topCenterAnchor: TopCenterAnchor,
) {
    init {
        require(topCornerRadius >= 0f)
        require(topEdgeY >= bounds.top)
        require(topEdgeY <= bounds.bottom)
        // For example, with bounds.top at 0 and topEdgeY at 16, the lift may be at most 16.
        require(topCenterAnchor.lift <= topEdgeY - bounds.top) {
            "crown lift exceeds available height above bounds.top"
        }
        require(topCornerRadius <= (bounds.right - bounds.left) / 2f)
    }
}
