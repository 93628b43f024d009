/*
 * Runs one placement pass over a list layout. It first places every measured item of the main
 * list, then every extra item, all with the same reverse setting. The scope flag is raised for the
 * whole pass and lowered afterward, and the observed state is read last.
 */
package app.lambda;

import kotlin.jvm.functions.Function1;
import app.functions2.ObservedState;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListDrawFunction1 implements Function1 {
    public final ObservedState listStateFlow;
    public final ArrayList listLayoutState;
    public final Object listExtraItems;
    public final boolean listReverse;

    public ListDrawFunction1(ObservedState stateFlow, ArrayList layoutState, List extraItems, boolean reverse) {
        this.listStateFlow = stateFlow;
        this.listLayoutState = layoutState;
        this.listExtraItems = extraItems;
        this.listReverse = reverse;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.Placeable.PlacementScope scope = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
        ArrayList layoutState = this.listLayoutState;
        Object extraItems = this.listExtraItems;
        // Raised before any item is placed and cleared only after both loops, so every place call
        // runs with it set.
        scope.Oooo00o = true;
        int listSize = layoutState.size();
        boolean reverse = this.listReverse;
        for (int i = 0; i < listSize; i++) {
            ((MeasuredItem) layoutState.get(i)).place(scope, reverse);
        }
        // The extra-items field holds the List given to the constructor, so the Collection and
        // List casts hold.
        int extraSize = ((Collection) extraItems).size();
        for (int i = 0; i < extraSize; i++) {
            ((MeasuredItem) ((List) extraItems).get(i)).place(scope, reverse);
        }
        Unit unit = Unit.INSTANCE;
        scope.Oooo00o = false;
        // The returned value is discarded; only the read itself takes place.
        this.listStateFlow.getValue();
        return Unit.INSTANCE;
    }
}
