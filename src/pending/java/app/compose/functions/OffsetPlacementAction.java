/*
 * Places a Placeable at a position computed by the owner's offsetFunction. It packs the target x
 * and y, each minus a value read from the placeable, into one long and passes that with the layout
 * direction to the function. The returned IntValue's value then goes to PlacementScope.OooOOOo.
 */
package app.compose.functions;

import kotlin.Unit;
import unit.IntValue;
import unit.LongValue;

public final class OffsetPlacementAction implements kotlin.jvm.functions.Function1 {
    public final PlacementOwner owner;
    public final int x;
    public final int y;
    public final androidx.compose.ui.layout.Placeable placeable;
    public final androidx.compose.ui.layout.MeasureScope measureScope;

    public OffsetPlacementAction(PlacementOwner placementOwner, int x, androidx.compose.ui.layout.Placeable placeable, int y, androidx.compose.ui.layout.MeasureScope measureScope) {
        this.owner = placementOwner;
        this.x = x;
        this.placeable = placeable;
        this.y = y;
        this.measureScope = measureScope;
    }

    @Override
    public final Object invoke(Object a) {
        androidx.compose.ui.layout.Placeable.PlacementScope position = (androidx.compose.ui.layout.Placeable.PlacementScope) a;
        lambdas.ComposableFunction2 function2 = this.owner.offsetFunction;
        // The low half is masked so a negative y difference cannot spill into x. For x 10 minus 4
        // and y 3 minus 5, the packed value is 0x00000006FFFFFFFE.
        androidx.compose.ui.layout.Placeable.PlacementScope.OooOOOo(position, this.placeable, ((IntValue) function2.invoke(new LongValue(((long) (this.x - this.placeable.Oooo0O0) << 32) | ((long) (this.y - this.placeable.Oooo0OO) & 0xFFFFFFFFL)), this.measureScope.getLayoutDirection())).value);
        return Unit.INSTANCE;
    }
}
