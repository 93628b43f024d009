/*
 * Layout placement block that puts the placeable at x 0 and y minus offset, so a positive offset
 * moves it up.
 */
package app.ads.click

import androidx.compose.ui.layout.Placeable

class PlaceOffsetBlock(
    private val placeable: Placeable,
    private val offset: Int
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(p1: Placeable.PlacementScope) {
        with(p1) { placeable.placeRelative(0, -offset) }
    }
}
