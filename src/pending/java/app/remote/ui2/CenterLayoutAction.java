/*
 * Stores a parent width and height and a placeable at construction. When invoked with a
 * PlacementScope, it computes the centring offset and passes the placeable and that offset to
 * PlacementScope.OooOOO. The sizes are captured once, so a changed parent size needs a new
 * instance.
 */
package app.remote.ui2;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import mathutil.RoundingUtils;

// Places the placeable centred inside the parent's width and height.
public final class CenterLayoutAction implements Function1 {

	public final int parentWidth;
	public final Placeable placeable;
	public final int parentHeight;

	public CenterLayoutAction(int parentWidth, int parentHeight, Placeable placeable) {
		this.parentWidth = parentWidth;
		this.placeable = placeable;
		this.parentHeight = parentHeight;
	}

	@Override
	public final Object invoke(Object obj) {
            Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
			Placeable asset = placeable;
			int assetWidth = asset.Oooo0O0;
			int assetHeight = asset.Oooo0OO;
			// Halving in float before rounding keeps odd gaps. A parent of 100 with an asset of 40
			// gives 30, and an asset of 120 gives -10, so an oversized child overhangs both edges
			// equally.
			int x = RoundingUtils.roundToInt((parentWidth - assetWidth) / 2.0f);
			int y = RoundingUtils.roundToInt((parentHeight - assetHeight) / 2.0f);
			Placeable.PlacementScope.OooOOO(placementScope, asset, x, y);
			return Unit.INSTANCE;	
        }
}
