/*
 * Holds every argument of a composable call, plus its changed and default bitmasks, so that the
 * call can be replayed later. When invoked with a Composer, it passes the stored values straight
 * to ComposeSectionKt.AdSlot. Parameter names and field names do not match: the ContentPadding
 * lands in textStyle, the FlingHandler in typography, the Vertical arrangement in colors and the
 * Horizontal one in shape. The constructor assignments therefore decide which value reaches which
 * AdSlot parameter.
 */
package lazygrid;

import composition.ChangedFlags;
import kotlin.Unit;
import foundation.Overscroll;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import gestures.FlingHandler;
import spacing.Arrangements;
import spacing.ContentPadding;

public final class ContentLambda implements Function2 {
    public final SpanLayout.FixedSpanLayout contentFunction;
    public final androidx.compose.ui.Modifier modifier;
    public final MarginUpdater stateHolder;
    public final ContentPadding textStyle;
    public final FlingHandler typography;
    public final Overscroll config;
    public final Arrangements.Vertical colors;
    public final Arrangements.Horizontal shape;
    public final boolean enabled;
    public final Function1 callback;
    public final int changed;
    public final int defaults;

    public ContentLambda(
            SpanLayout.FixedSpanLayout fixedSpanLayout,
            androidx.compose.ui.Modifier modifier,
            MarginUpdater marginUpdater,
            ContentPadding contentPadding,
            Arrangements.Vertical vertical,
            Arrangements.Horizontal horizontal,
            FlingHandler flingHandler,
            boolean enabled,
            Overscroll overscroll,
            Function1 callback,
            int changed,
            int defaults)
    {
        contentFunction = fixedSpanLayout;
        this.modifier = modifier;
        stateHolder = marginUpdater;
        textStyle = contentPadding;
        colors = vertical;
        shape = horizontal;
        typography = flingHandler;
        this.enabled = enabled;
        config = overscroll;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object oObject, Object oObject2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) oObject;
        ((Number) oObject2).intValue();
        // OR-ing 1 into the stored changed mask before updateChangedFlags marks the replayed call
        // as forced, so it runs instead of being skipped. The defaults mask is forwarded
        // unchanged, so parameters that took their default values keep doing so.
        ComposeSectionKt.AdSlot(contentFunction, modifier, stateHolder, textStyle, colors, shape, typography, enabled, config, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
