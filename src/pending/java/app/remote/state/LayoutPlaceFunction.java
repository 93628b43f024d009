/*
 * Placement callback for one child of a stack-like layout. On each invocation it reads the current
 * layout direction and the rule's child alignment, then hands them, together with the stored
 * Placeable, child and flags, to StackLayout.placeChild.
 */
package app.remote.state;

import app.callbacks.UnitHolder;
import app.layout.LayoutChild;
import app.ui.ChildAlignment;
import app.callbacks.ScrollDirection;

public final class LayoutPlaceFunction implements Functions.Function1 {
    public final androidx.compose.ui.layout.Placeable measureScope;
    public final LayoutChild contentSlot;
    public final androidx.compose.ui.layout.MeasureScope density;
    public final int widthFlags;
    public final int heightFlags;
    public final AlignedLayoutRule alignment;

    public LayoutPlaceFunction(androidx.compose.ui.layout.Placeable measureScope, LayoutChild contentSlot,
                        androidx.compose.ui.layout.MeasureScope density, int widthFlags, int heightFlags, AlignedLayoutRule alignment) {
        this.measureScope = measureScope;
        this.contentSlot = contentSlot;
        this.density = density;
        this.widthFlags = widthFlags;
        this.heightFlags = heightFlags;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object o) {
        androidx.compose.ui.layout.Placeable.PlacementScope placeable = (androidx.compose.ui.layout.Placeable.PlacementScope) o;
        // The direction is read on every call rather than stored, so a change of direction takes
        // effect on the next placement.
        ScrollDirection layoutDirection = this.density.getLayoutDirection();
        ChildAlignment align = this.alignment.childAlignment;
        StackLayout.placeChild(placeable, this.measureScope, this.contentSlot, layoutDirection,
                this.widthFlags, this.heightFlags, align);
        return UnitHolder.Unit;
    }
}
