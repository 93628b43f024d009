/*
 * Keeps one DrawRemoteScreen call's arguments so the Compose runtime can replay it. The
 * constructor captures the values into final fields, and invoke forwards them with the supplied
 * Composer and recomputed flags. Every replay therefore uses what was captured, not anything from
 * the caller.
 */
package app.remote.ui2;

import app.compose.ExpandState;


/**
 * Restart lambda for RemoteLayoutKt.DrawRemoteScreen, using the arguments captured at
 * construction.
 */
public final class ComposableInvokerWithStyle implements kotlin.jvm.functions.Function2 {
    public final SourceFormatter formatter;
    public final androidx.compose.ui.Modifier modifier;
    public final ExpandState expandState;
    public final shapes.ShapeSpec shape;
    public final kotlin.jvm.functions.Function0 block;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * The constructor takes the callee's order minus the composer. The assignments below follow a
     * different order, so check names rather than positions when adding a parameter.
     */
    public ComposableInvokerWithStyle(int changedFlags, SourceFormatter formatter, androidx.compose.ui.Modifier modifier, ExpandState expandState, shapes.ShapeSpec shape, kotlin.jvm.functions.Function0 block, boolean enabled) {
        this.block = block;
        this.modifier = modifier;
        this.enabled = enabled;
        this.formatter = formatter;
        this.shape = shape;
        this.expandState = expandState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Integer) p2).intValue();
        // The incoming flags are not used. The stored flags, with bit 0 set, go first and the
        // composer third, as DrawRemoteScreen expects.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // A Unit result is returned because Function2 needs an object back.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RemoteLayoutKt.DrawRemoteScreen($changed, this.formatter, composer, this.modifier, this.expandState, this.shape, this.block, this.enabled);
        return unit;
    }
}
