/*
 * Measure block for a slot-based layout. It wraps the incoming constraints in a scope object and
 * composes the stored content lambda into child layouts. It then passes those children, with the
 * same constraints, to the stored measure rule and returns that rule's result.
 */
package app.remote.state;

import java.util.List;

import app.callbacks.UnitHolder;
import app.composable.ContentBlock;
import app.layout.LayoutChild;
import app.layout.MeasureRule;
import app.layout.SlotScope;
import app.units.LayoutBounds;

public final class ListContentFunction implements Functions.BinaryFunction {
    public final MeasureRule scope;
    public final ContentBlock contentLambda;

    public ListContentFunction(MeasureRule scope, ContentBlock contentLambda) {
        this.scope = scope;
        this.contentLambda = contentLambda;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        SlotScope boxScope = (SlotScope) o;
        LayoutBounds constraints = (LayoutBounds) o1;
        // The first argument must be a SlotScope and the second a LayoutBounds; other types throw
        // ClassCastException.
        androidx.compose.foundation.layout.OooO0OO_2 paddingScope = new androidx.compose.foundation.layout.OooO0OO_2(boxScope, constraints.value);
        UnitHolder unit = UnitHolder.Unit;
        ScopedContent content = new ScopedContent(this.contentLambda, paddingScope);
        List<LayoutChild> list = boxScope.composeSlot(unit, new ContentBlock(-431986394, content, true));
        return this.scope.measure(boxScope, list, constraints.value);
    }
}
