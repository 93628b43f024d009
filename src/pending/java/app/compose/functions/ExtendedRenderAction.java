/*
 * Runs LaunchRequest.launch with the modifier, style and layout state captured at construction, as
 * a two-argument function of a Composer and an int that returns Unit.
 */
package app.compose.functions;

import app.compose.ExpandState;
import kotlin.Unit;
import text.TextStyleSpec;

public final class ExtendedRenderAction implements lambdas.ComposableFunction2 {
    public final androidx.compose.ui.Modifier modifier;
    public final TextStyleSpec style;
    public final ExpandState layoutInfo;
    public final int startOffset;
    public final int endOffset;

    public ExtendedRenderAction(androidx.compose.ui.Modifier modifier, TextStyleSpec style, ExpandState layoutInfo, int startOffset, int endOffset) {
        this.modifier = modifier;
        this.style = style;
        this.layoutInfo = layoutInfo;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a;
        ((Integer) b).intValue();
        // The incoming int is unboxed but ignored. The stored startOffset, with its lowest bit
        // set, passes through updateChangedFlags, and endOffset goes through as is.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.startOffset | 1);
        int bitsChanged = this.endOffset;
        LaunchRequest.launch(this.modifier, this.style, this.layoutInfo, composer, changed, bitsChanged);
        return Unit.INSTANCE;
    }
}
