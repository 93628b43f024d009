/*
 * Compose restart lambda that calls one of two composables again with the captured modifier and
 * callback. Kind 0 calls AppList, and any other kind calls OverlayHost. Both receive the composer
 * from the first argument and the flags ORed with 1 through updateChangedFlags.
 */
package app.compat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.actions.ActionCallback;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class ComposeSwitchInvoker implements Function2 {
    public final int kind;
    public final Modifier state;
    public final ActionCallback modifier;
    public final int flags;

    /**
     * The parameter order differs from the field order: flags comes first and kind second. Both
     * are int, so swapping them at a call site still compiles but picks another branch.
     */
    public ComposeSwitchInvoker(int flags, int kind, Modifier state, ActionCallback modifier) {
        this.kind = kind;
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object ctx, Object other) {
        int kind = this.kind;
        Composer composer = (Composer) ctx;
        ((Number) other).intValue();
        switch (kind) {
            default:
                RemoteOverlayKt.OverlayHost(this.state, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 0:
                AppsScreenKt.AppList(this.state, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
