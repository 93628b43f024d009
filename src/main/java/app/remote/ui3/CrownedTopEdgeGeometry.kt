/*
 * Groups the top edge's height and corner radius with the named points that place its arcs,
 * crowned center and handles.
 */
package app.remote.ui3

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
