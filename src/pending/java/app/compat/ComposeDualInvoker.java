/*
 * Compose restart lambda that calls one of two composables again with the arguments captured at
 * construction. The constructor that is used fixes kind: the ActionCallback one sets 0 and routes
 * to OverlayContent, and the Function0 one sets 1 and routes to ConnectPrompt. Both calls pass the
 * composer from the first argument and the stored flags ORed with 1 through updateChangedFlags.
 */
package app.compat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.actions.ActionCallback;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.prompt.ConnectPromptKt;


import app.types.FunctionReference;
import kotlin.Unit;

public final class ComposeDualInvoker implements Function2 {
    public final int kind;
    public final Modifier state;
    /**
     * The field is typed as FunctionReference but holds either an ActionCallback or a Function0.
     * invoke casts it back by kind, so a mismatched kind throws ClassCastException.
     */
    public final FunctionReference modifier;
    public final int flags;

    public ComposeDualInvoker(Modifier state, ActionCallback modifier, int flags) {
        this.kind = 0;
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object ctx, Object other) {
        int kind = this.kind;
        Composer composer2 = (Composer) ctx;
        ((Number) other).intValue();
        switch (kind) {
            default:
                ConnectPromptKt.ConnectPrompt((Function0) this.modifier, this.state, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 0:
                RemoteOverlayKt.OverlayContent(this.state, (ActionCallback) this.modifier, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposeDualInvoker(Function0 modifier, Modifier state, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
    }
}
