/*
 * Turns a crowned, top-rounded rectangle into a Compose Shape. For each outline request, it asks
 * the supplied function for a spec sized to the current bounds, builds that spec's path, and wraps
 * the path as a generic outline.
 */
package app.remote.ui3

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.remote.crown.crownedTopRoundedRectPath

internal class CrownedOutlineProvider(
    val pathProvider: (Size) -> CrownedTopRoundedRectSpec,
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val spec = pathProvider(size)

        val path = crownedTopRoundedRectPath(spec)
        return Outline.Generic(path)
    }
}
