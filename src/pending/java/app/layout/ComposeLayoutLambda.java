/*
 * Holds the sixteen arguments of a PagerLayout.layout call and replays that call each time it is
 * invoked with a Composer. The constructor keeps every value as given. Invoke resolves flags (with
 * bit 0 set) and maxLines through AppLogger.resolve before forwarding them. The Composer is
 * inserted after alignment in the argument list. The lambda returns Unit and holds no state
 * between calls.
 */
package app.layout;

import app.dispatch5.SubscribeViewModel;

import app.callback.AnimationSpec;

import app.compose.functions.Insets;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.lambda.AppLogger;
import app.snap.Snapping.SnapState;
import app.compose.ExpandState;
import app.style.StyleSpec.TextStyle;

public final class ComposeLayoutLambda implements Function2 {
    public final PagerState state;
    public final androidx.compose.ui.Modifier modifier;
    public final Insets insets;
    public final SizeCalculator alignment;
    public final int index;
    /**
     * Receives the constructor's first float and is passed back as the first layout argument.
     */
    public final float scale;
    public final TextStyle textStyle;
    public final AnimationSpec layoutDirection;
    public final boolean vertical;
    public final Function1 measurePolicy;
    public final Arrangement arrangement;
    public final SnapState clickable;
    public final SubscribeViewModel scope;
    public final ExpandState pressed;
    public final int flags;
    public final int maxLines;

    public ComposeLayoutLambda(float f, int i, int i2, int i3, SubscribeViewModel subscribeViewModel, AnimationSpec animationSpec, SnapState snapState, Insets insets, Arrangement arrangement, PagerState pagerState, SizeCalculator sizeCalculator, androidx.compose.ui.Modifier modifier, ExpandState expandState, Function1 function1, TextStyle textStyle, boolean z) {
        this.state = pagerState;
        this.modifier = modifier;
        this.insets = insets;
        this.alignment = sizeCalculator;
        this.index = i;
        this.scale = f;
        this.textStyle = textStyle;
        this.layoutDirection = animationSpec;
        this.vertical = z;
        this.measurePolicy = function1;
        this.arrangement = arrangement;
        this.clickable = snapState;
        this.scope = subscribeViewModel;
        this.pressed = expandState;
        this.flags = i2;
        this.maxLines = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is always set before resolving, so flags of 4 reach resolve as 5.
        int resolve = AppLogger.resolve(this.flags | 1);
        int resolve2 = AppLogger.resolve(this.maxLines);
        // Argument order must match PagerLayout.layout exactly, since all values are positional
        // and several share a type.
        PagerLayout.layout(this.scale, this.index, resolve, resolve2, this.scope, this.layoutDirection, this.clickable, this.insets, this.arrangement, this.state, this.alignment, composer, this.modifier, this.pressed, this.measurePolicy, this.textStyle, this.vertical);
        return Unit.INSTANCE;
    }
}
