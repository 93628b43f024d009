/*
 * Records the state objects read during a derived-state calculation into an index map, with a
 * level value for each object.
 */
package app.functions2;

import app.adapter.ItemIndexMap;
import app.common.VoidResult;
import kotlin.jvm.functions.Function1;
import app.runtime.IntHolder;
import app.state.TrackedState;

public final class DerivedStateReadAction implements Function1 {
    public final DerivedValue calculation;
    public final IntHolder result;
    public final ItemIndexMap scope;
    public final int start;

    public DerivedStateReadAction(DerivedValue calculation, IntHolder result, ItemIndexMap scope, int start) {
        this.calculation = calculation;
        this.result = result;
        this.scope = scope;
        this.start = start;
    }

    @Override
    public final Object invoke(Object p1) {
        // A calculation that reads itself is rejected, and objects that are not TrackedState are
        // ignored.
        if (p1 == this.calculation) {
            throw new IllegalStateException("A derived state calculation cannot read itself");
        }
        if (p1 instanceof TrackedState) {
            int i = this.result.value;
            int i2 = this.start;
            ItemIndexMap map = this.scope;
            int index = map.indexOf(p1);
            // Keep the smallest level recorded for this state
            map.putValue(Math.min(i - i2, index >= 0 ? map.values[index] : Integer.MAX_VALUE), p1);
        }
        return VoidResult.INSTANCE;
    }
}
