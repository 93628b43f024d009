/*
 * Function2 that re-runs ControlButtons.renderWithHandler with every value captured at
 * construction, including the ControlHandler. It passes the Composer it receives and returns Unit.
 * Apart from the handler, it matches the Function2 that calls ControlButtons.render.
 */
package app.remote.ui2;

import app.compose.ExpandState;
import app.compose.functions.ElevationSpec;


public final class ComposableInvokerWithDispatch implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 block;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final shapes.ShapeSpec shape;
    public final ColorSet colors;
    public final ControlHandler handler;
    public final ElevationSpec elevation;
    public final ExpandState expandState;
    /**
     * These are the caller's changed bits; invoke sets the lowest bit and normalizes them with
     * updateChangedFlags before passing them on.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged as renderWithHandler's last argument, after the normalized changed
     * value.
     */
    public final int defaultFlags;

    public ComposableInvokerWithDispatch(kotlin.jvm.functions.Function0 block, androidx.compose.ui.Modifier modifier, boolean enabled, shapes.ShapeSpec shape, ColorSet colors, ControlHandler handler, ElevationSpec elevation, ExpandState expandState, int changedFlags, int defaultFlags) {
        this.block = block;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.handler = handler;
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
        // Argument order must match renderWithHandler: the captured values first, then the
        // Composer, then the changed value and defaultFlags.
        ControlButtons.renderWithHandler(this.block, this.modifier, this.enabled, this.shape, this.colors, this.handler, this.elevation, this.expandState, composer, $changed, this.defaultFlags);
        return unit;
    }
}
