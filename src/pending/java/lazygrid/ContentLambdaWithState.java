/*
 * Captures every argument of a ContentLambda call plus a ScrollState and replays them into
 * StateLambdaKt.ContentLambdaCall when invoked with a composer. The constructor stores each value
 * in a final field. invoke ignores the incoming int and forwards only the stored values and the
 * given composer. Because no field changes after construction, every invocation passes the same
 * arguments.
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

/**
 * Restartable wrapper for StateLambdaKt.ContentLambdaCall. It carries the same arguments as
 * ContentLambda plus a ScrollState.
 */
public final class ContentLambdaWithState implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int defaults;
    public final MarginUpdater stateHolder;
    public final ScrollState scrollState;
    public final boolean enabled;
    /**
     * Holds the ContentPadding argument; typography, config, colors and shape hold the
     * FlingHandler, Overscroll, vertical and horizontal arrangements in the same way.
     */
    public final ContentPadding textStyle;
    public final Overscroll config;
    public final FlingHandler typography;
    public final Arrangements.Vertical colors;
    public final Arrangements.Horizontal shape;
    public final Function1 callback;
    /**
     * Stored once, so a caller's changed of 4 reaches updateChangedFlags as 5 on every invocation.
     */
    public final int changed;

    public ContentLambdaWithState(
            androidx.compose.ui.Modifier modifier,
            MarginUpdater marginUpdater,
            ScrollState scrollState,
            ContentPadding contentPadding,
            FlingHandler flingHandler,
            boolean enabled,
            Overscroll overscroll,
            Arrangements.Vertical vertical,
            Arrangements.Horizontal horizontal,
            Function1 callback,
            int changed,
            int defaults)
    {
        // Parameter order differs from field declaration order, so each assignment matches by
        // parameter, not by position.
        this.modifier = modifier;
        stateHolder = marginUpdater;
        this.scrollState = scrollState;
        textStyle = contentPadding;
        typography = flingHandler;
        this.enabled = enabled;
        config = overscroll;
        colors = vertical;
        this.shape = horizontal;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object oObject, Object oObject2) {
        // The incoming int is only unboxed; the masks used are the captured ones.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) oObject;
        ((Number) oObject2).intValue();
        // Arguments follow the constructor's order. As in ContentLambda, changed has bit 0 set
        // before ChangedFlags.update and defaults passes through unchanged.
        StateLambdaKt.ContentLambdaCall(modifier, stateHolder, scrollState, textStyle, typography, enabled, config, colors, shape, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        // Function2 must return an Object, so the call's result is reported as Unit.
        return Unit.INSTANCE;
    }
}
