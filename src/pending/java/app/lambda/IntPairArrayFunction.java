package app.lambda;

import app.remote.state.ListUtils;
import kotlin.jvm.functions.Function2;
import app.functions2.ScrollPosition;
import app.saver.SaveScope;

/**
 * Saves the first visible item index and its scroll offset of a grid state.
 */
public final class IntPairArrayFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveScope scope = (SaveScope) obj;
        // Order is index, then offset. For example, item 12 scrolled 40 saves as [12, 40], and
        // restoring must read in the same order.
        Integer[] values = new Integer[2];
        LazyGridState state = (LazyGridState) obj2;
        values[0] = ((ScrollPosition) state.scrollPosition.index).getIntValue();
        values[1] = ((ScrollPosition) state.scrollPosition.offset).getIntValue();
        return ListUtils.listOf(values);
    }
}
