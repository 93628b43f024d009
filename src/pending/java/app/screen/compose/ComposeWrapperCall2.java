/*
 * Re-invokes LayoutWidgetsKt.ContentBox with a captured ContentStyle, modifier and ExpandState on
 * the composer it is given, ignoring the value of its Integer argument.
 */
package app.screen.compose;


import app.compose.ExpandState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/** Lambda body: call the outer {@code ContentBox} wrapper. */
public final class ComposeWrapperCall2 implements Function2 {
    public final ContentStyle state;
    public final androidx.compose.ui.Modifier modifier;
    public final ExpandState colors;
    public final int flags;

    public ComposeWrapperCall2(ContentStyle state, androidx.compose.ui.Modifier modifier,
                               ExpandState colors, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.colors = colors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object ao, Object ao2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) ao;
        ((Integer) ao2).getClass();
        // flags | 1 feeds updateChangedFlags, so flags 0 yields a mask from 1, and flags 2 a mask
        // from 3.
        LayoutWidgetsKt.ContentBox(state, modifier, colors, c,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
