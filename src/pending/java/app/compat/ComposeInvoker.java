/*
 * Compose restart lambda that calls AppItemRow again with the modifier, callback and flags
 * captured at construction, using the composer passed as the first argument.
 */
package app.compat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.actions.ActionCallback;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class ComposeInvoker implements Function2 {
    public final Modifier modifier;
    public final ActionCallback state;
    public final int flags;

    public ComposeInvoker(Modifier modifier, ActionCallback state, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object ctx, Object other) {
        Composer composer = (Composer) ctx;
        ((Number) other).intValue();
        // flags | 1 sets the lowest bit before updateChangedFlags. For example, stored flags 6
        // become 7.
        AppsScreenKt.AppItemRow(this.modifier, this.state, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
