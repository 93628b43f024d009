/*
 * Adapts a size-to-spec function into a Compose Shape. Each outline request builds a spec for the
 * current size, turns it into a path with AdHelper.buildPillPath, and wraps that path as a generic
 * outline.
 */
package app.remote.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.util.AdHelper

/**
 * Shape whose outline is built from the [CrownedTopRoundedRectSpec] computed
 * for the layout size.
 */
internal class CrownedShape(
    private val boundsToSpec: (Size) -> CrownedTopRoundedRectSpec
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val spec = boundsToSpec(size)
        val path = AdHelper.buildPillPath(spec)
        return Outline.Generic(path)
    }
}
