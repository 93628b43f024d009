/*
 * Function2 that re-runs ControlButtons.render with the block, modifier, enabled flag, shape,
 * colors, elevation and expandState captured at construction. It passes the Composer it receives
 * and returns Unit.
 */
package app.remote.ui2;

import app.compose.ExpandState;
import app.compose.functions.ElevationSpec;


public final class ComposableInvokerWithFlags implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 block;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final shapes.ShapeSpec shape;
    public final ColorSet colors;
    public final ElevationSpec elevation;
    public final ExpandState expandState;
    /**
     * These are the caller's changed bits; invoke ORs in 1 and normalizes them with
     * updateChangedFlags on each call.
     */
    public final int changedFlags;
    /**
     * Handed to render untouched as its final argument.
     */
    public final int defaultFlags;

    public ComposableInvokerWithFlags(kotlin.jvm.functions.Function0 block, androidx.compose.ui.Modifier modifier, boolean enabled, shapes.ShapeSpec shape, ColorSet colors, ElevationSpec elevation, ExpandState expandState, int changedFlags, int defaultFlags) {
        this.block = block;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.expandState = expandState;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Integer) p2).intValue();
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Argument order must match render: the captured values, then the Composer, then the
        // changed value and defaultFlags.
        ControlButtons.render(this.block, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.expandState, composer, $changed, this.defaultFlags);
        return unit;
    }
}
