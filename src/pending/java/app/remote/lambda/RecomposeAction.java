/*
 * Re-runs ScrollBounds.render as a recomposition callback with the flag, handle style and
 * selection manager captured at construction.
 */
package app.remote.lambda;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import handles.HandleStyle;

public final class RecomposeAction implements callables.BinaryFunction {
    public final boolean flag;

    public final HandleStyle state;

    public final SelectionManager content;

    /**
     * Changed bits of the original call; the lowest bit is set before they pass through
     * updateChangedFlags.
     */
    public final int changed;

    public RecomposeAction(boolean flag, HandleStyle state, SelectionManager content, int changed) {
        this.flag = flag;
        this.state = state;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArgument) {
        Composer currentComposer = (Composer) composer;
        ((Integer) changedArgument).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScrollBounds.render(this.flag, this.state, this.content, currentComposer, flags);
        return Unit.INSTANCE;
    }
}
