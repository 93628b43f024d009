/*
 * Placement block for a layout. It sets the scope's Oooo0O0 flag to true, then places each element
 * of measurables and then each element of children as a DefaultInterpolator, passing
 * isLookingAhead through. Afterwards it clears the flag and reads state. Elements of measurables
 * are always placed before those of children.
 */
package lazygrid;

import composition.LifecycleEventState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LayoutChildrenLambda implements Function1 {
    public final Object children;
    public final ArrayList measurables;
    public final LifecycleEventState state;
    public final boolean isLookingAhead;

    public LayoutChildrenLambda(LifecycleEventState lifecycleEventState, ArrayList arrayList, List list, boolean isLookingAhead) {
        state = lifecycleEventState;
        measurables = arrayList;
        children = list;
        this.isLookingAhead = isLookingAhead;
    }

    @Override
    public final Object invoke(Object oObject) {
        androidx.compose.ui.layout.Placeable.PlacementScope placementScope = (androidx.compose.ui.layout.Placeable.PlacementScope) oObject;
        // The flag stays true across both loops and is cleared only after the last place call.
        placementScope.Oooo0O0 = true;
        ArrayList list = measurables;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((DefaultInterpolator) list.get(i)).place(placementScope, isLookingAhead);
        }
        // children is stored as Object and cast to Collection and List where used. Its size is
        // read once, before the loop starts.
        int size2 = ((Collection) children).size();
        for (int i2 = 0; i2 < size2; i2++) {
            ((DefaultInterpolator) ((List) children).get(i2)).place(placementScope, isLookingAhead);
        }
        Unit unit = Unit.INSTANCE;
        placementScope.Oooo0O0 = false;
        // read so that this placement block observes the state
        state.getValue();
        return Unit.INSTANCE;
    }
}
