/*
 * Holds a modifier and an int, and on each invoke passes them with the given composer to
 * LayoutHelper.rememberLifecycleEvent, using the int as changed flags.
 */
package app.compose.functions;

import kotlin.Unit;

public final class LayoutRenderAction implements lambdas.ComposableFunction2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int index;

    public LayoutRenderAction(androidx.compose.ui.Modifier modifier, int index) {
        this.modifier = modifier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // A second argument that is not an Integer makes the cast throw; its value is never used.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a;
        ((Integer) b).intValue();
        // The low bit is always set before resolve, so index 4 becomes 5 while 5 stays 5.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
        LayoutHelper.rememberLifecycleEvent(this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
