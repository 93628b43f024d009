/*
 * Captures every argument of DelayedLoadRunnable.render and replays that call when invoked with a
 * Composer and a changed-flags value. The constructor stores the values, and invoke reads them
 * back into locals and passes them, together with the supplied composer, to render. The incoming
 * changed argument does not shape what render receives; the flags passed on come from the stored
 * changedFlags and defaultFlags.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.callbacks.ActionCallback;
import app.core2.Padding;
import app.cast.dispatch.DensityValue;
import app.measure.MeasureSpec;
import app.paintingkit.Brush;
import app.remote.state.ScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    /**
     * Stored flag bits; invoke ORs in 1 before normalizing them into render's changed argument.
     */
    public final int changedFlags;
    /**
     * Defaults bitmask forwarded to render after normalization, without the extra low bit.
     */
    public final int defaultFlags;
    public final Function1 shape;
    public final MeasureSpec.ObjectMeasure textStyle;
    public final float weight;
    public final Padding contentPadding;
    public final Modifier modifier;
    public final int index;
    public final boolean enabled;
    public final ActionCallback contentColor;
    public final PagerState state;
    public final LayoutInfo layout;
    public final ContentCallback callback;

    public final Brush.Painter painter;
    public final DensityValue density;
    public final ScrollState scrollState;

    /**
     * Parameters follow render's argument order, except for composer, which render takes between
     * layout and modifier and which only invoke can supply.
     */
    public ComposeContentLambda(float weight, int index, int changedFlags, int defaultFlags, Padding padding, DensityValue density, Brush.Painter painter, ScrollState scrollState, ContentCallback callback, PagerState state, LayoutInfo layout, Modifier modifier, ActionCallback contentColor, Function1 shape, MeasureSpec.ObjectMeasure textStyle, boolean enabled) {
        this.state = state;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.layout = layout;
        this.index = index;
        this.weight = weight;
        this.textStyle = textStyle;
        this.density = density;
        this.enabled = enabled;
        this.shape = shape;
        this.callback = callback;
        this.painter = painter;
        this.contentPadding = padding;
        this.contentColor = contentColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Normalizes the stored flags through the Compose runtime's updateChangedFlags; the OR
        // with 1 sets the lowest bit, so a stored value of 0 becomes 1 before normalization.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int defaults = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        float weight = this.weight;
        int index = this.index;
        Padding padding = this.contentPadding;
        DensityValue density = this.density;
        Brush.Painter painter = this.painter;
        ScrollState scrollState = this.scrollState;
        ContentCallback callback = this.callback;
        PagerState state = this.state;
        LayoutInfo layout = this.layout;
        Modifier modifier = this.modifier;
        ActionCallback contentColor = this.contentColor;
        Function1 shape = this.shape;
        MeasureSpec.ObjectMeasure textStyle = this.textStyle;
        boolean enabled = this.enabled;
        // Composer is the only argument not captured at construction, so each invocation can
        // render with whichever composer it is given.
        DelayedLoadRunnable.render(weight, index, changed, defaults, padding, density, painter, scrollState, callback, state, layout, composer, modifier, contentColor, shape, textStyle, enabled);
        // Always returns Unit.INSTANCE once render returns, to satisfy the Function2 contract.
        return Unit.INSTANCE;
    }
}
