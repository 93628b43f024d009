/*
 * Re-issues a NeumorphicBoxKt.render call from its captured modifier, state source, content block
 * and two flag words whenever it is invoked with a Composer and an Integer. The Integer is only
 * null-checked through getClass, and its value is never read.
 */
package app.remote.state;

import app.callbacks.UnitHolder;
import app.composable.ContentBlock;
import app.ui.StateSource;

public final class ComposableBodyFunction implements Functions.BinaryFunction {
    public final androidx.compose.ui.Modifier modifier;
    public final StateSource stateSource;
    public final ContentBlock slotPolicy;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableBodyFunction(androidx.compose.ui.Modifier modifier, StateSource stateSource,
                           ContentBlock slotPolicy, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.stateSource = stateSource;
        this.slotPolicy = slotPolicy;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // A first argument that is not a Composer fails here with ClassCastException.
        androidx.compose.runtime.Composer cComposer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).getClass();
        // Only changedFlags gets bit 0 set, so 6 becomes 7. defaultFlags is passed on unchanged.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ContentBlock content = this.slotPolicy;
        int i2 = this.defaultFlags;
        // Argument order is fixed: modifier, state source, content, composer, the adjusted changed
        // flags, then the default flags.
        NeumorphicBoxKt.render(this.modifier, this.stateSource, content, cComposer, i, i2);
        return UnitHolder.Unit;
    }
}
