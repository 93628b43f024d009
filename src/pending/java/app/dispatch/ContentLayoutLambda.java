/*
 * Captures the sixteen arguments of one PagerLayout call and replays them whenever invoke runs,
 * using the Composer supplied at that time. The constructor only copies its parameters into final
 * fields, so each replay sees the same modifier, states, content and callbacks. Only the two flag
 * words are transformed on the way out, and invoke returns Unit.
 */
package app.dispatch;

import app.core2.LazyOrientation;
import app.cast.dispatch.Orientation;
import app.cast.dispatch.PaddingValues;
import app.remote.state.ScrollingState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import measure.MeasureSpec;
import scroll.ScrollSpec;
import content.LazyContent;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


/**
 * Restart lambda that calls PagerLayout again with every captured argument.
 */
public final class ContentLayoutLambda implements Function2
{
    public final Modifier modifier;
    public final PagerState pagerState;
    public final ScrollingState scrollingState;
    public final PaddingValues padding;
    public final boolean flag;
    public final LazyOrientation lazyOrientation;
    public final int count;
    public final float spacing;
    public final CastProvider castProvider;
    public final PagerScrollConnection scrollConnection;
    /**
     * This is forwarded to PagerLayout as-is. This class never calls it.
     */
    public final Function1 callback;
    public final MeasureSpec.ObjectMeasure objectMeasure;
    public final ScrollSpec.ScrollPolicy scrollPolicy;
    public final LazyContent content;
    /**
     * These are the flags for the original call, stored raw. invoke ORs in bit 0 before
     * updateChangedFlags, so a stored 4 (0b100) reaches it as 5 (0b101).
     */
    public final int changed;
    /**
     * This is the second flags word, stored raw and passed to updateChangedFlags untouched. Unlike
     * changed, a stored 4 reaches it as 4.
     */
    public final int extraChanged;

    /**
     * spacing, count and both flag words come first, in the same order PagerLayout takes them.
     */
    public ContentLayoutLambda(final float spacing, final int count, final int changed, final int extraChanged,
            final LazyOrientation lazyOrientation, final PaddingValues padding, final ScrollSpec.ScrollPolicy scrollPolicy,
            final ScrollingState scrollingState, final PagerScrollConnection scrollConnection, final PagerState pagerState,
            final CastProvider castProvider, final Modifier modifier, final LazyContent content, final Function1 callback,
            final MeasureSpec.ObjectMeasure objectMeasure, final boolean flag) {
        final Orientation orientation = Orientation.Vertical;
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.scrollingState = scrollingState;
        this.padding = padding;
        this.flag = flag;
        this.lazyOrientation = lazyOrientation;
        this.count = count;
        this.spacing = spacing;
        this.castProvider = castProvider;
        this.scrollConnection = scrollConnection;
        this.callback = callback;
        this.objectMeasure = objectMeasure;
        this.scrollPolicy = scrollPolicy;
        this.content = content;
        this.changed = changed;
        this.extraChanged = extraChanged;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A first argument that is not a Composer throws ClassCastException before any flags are
        // computed.
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // Only the first flags word gets bit 0 set. The second word goes through
        // updateChangedFlags without it.
        final int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        final int updatedExtraChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extraChanged);
        final Orientation orientation = Orientation.Vertical;
        // composer sits between castProvider and modifier, not at the end. Any change to
        // PagerLayout's signature must keep this call's order in step.
        PagerLayoutKt.PagerLayout(this.spacing, this.count, updatedChanged, updatedExtraChanged, this.lazyOrientation, this.padding, this.scrollPolicy, this.scrollingState, this.scrollConnection, this.pagerState, this.castProvider, composer, this.modifier, this.content, this.callback, this.objectMeasure, this.flag);
        // Unit is returned only after PagerLayout finishes. An exception from PagerLayout
        // propagates out of invoke instead.
        return Unit.INSTANCE;
    }
}
