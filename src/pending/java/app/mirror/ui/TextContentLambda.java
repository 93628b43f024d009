/*
 * Replays ActionButtons.ActionButton with the captured text, zero-argument function, modifier and
 * ButtonStyle. It passes two masks: changedFlags with bit 1 set and adjusted by
 * updateChangedFlags, and padding forwarded as it is. The changed value given to invoke is
 * ignored.
 */
package app.mirror.ui;


import buttons.ButtonStyle;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class TextContentLambda implements Function2 {
    public final String text;
    /**
     * Despite its name, this is a zero-argument function, passed as ActionButton's second
     * argument.
     */
    public final Function0 style;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * A ButtonStyle value forwarded as ActionButton's fourth argument.
     */
    public final ButtonStyle action;
    public final int changedFlags;
    public final int padding;

    public TextContentLambda(String text, Function0 style,
                             androidx.compose.ui.Modifier modifier, ButtonStyle action,
                             int changedFlags, int padding) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.action = action;
        this.changedFlags = changedFlags;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // changedFlags = 2 becomes input 3 before updateChangedFlags adjusts it.
        int flags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ButtonStyle action1 = action;
        // padding is used as the second mask as it is, without the OR or updateChangedFlags.
        int flags2 = padding;
        ActionButtons.ActionButton(text, style, modifier, action1, composerImpl, flags1, flags2);
        return Unit.INSTANCE;
    }
}
