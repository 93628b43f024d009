/*
 * Re-issues StackLayout.render with the captured modifier and flags for the Composer it receives,
 * checking the Integer argument only for null.
 */
package app.remote.state;

import app.callbacks.UnitHolder;

public final class ContentRenderFunction implements Functions.BinaryFunction {
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public ContentRenderFunction(androidx.compose.ui.Modifier modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer cComposer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 is forced on before normalizing, so flags 4 are passed in as 5.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The composer goes between the modifier and the adjusted flags in this call.
        StackLayout.render(this.modifier, cComposer, i);
        return UnitHolder.Unit;
    }
}
