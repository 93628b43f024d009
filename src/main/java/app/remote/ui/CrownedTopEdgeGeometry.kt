/*
 * Groups a top edge's Y position, corner radius, arc, centre and handle points into one data-class
 * value.
 */
package app.remote.ui

import androidx.compose.ui.geometry.Offset

internal data class CrownedTopEdgeGeometry(
    val topEdgeY: Float,
    val topCornerRadius: Float,
    val leftArcExit: Offset,
    val rightArcEntry: Offset,
    val centerBaseline: Offset,
    val centerAnchor: Offset,
    val handleLeft: Offset,
    val handleRight: Offset,
)
