package app.tutorial;

import androidx.compose.runtime.Composer;

import purchase.BillingParams;
import app.compose.ExpandState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Lambda class for a composable content block parameterized by five values.
 */
public final class ContentLambda implements Function2 {

    public final ComposeHelpers state;
    public final BillingParams params;
    public final ExpandState callbacks;
    public final boolean showing;
    public final Function0 onDismiss;

    /**
     * Values are captured once at construction, so every invoke renders with the same five values.
     */
    public ContentLambda(ComposeHelpers state, BillingParams params, ExpandState callbacks,
                         boolean showing, Function0 onDismiss, int arity) {
        this.state = state;
        this.params = params;
        this.callbacks = callbacks;
        this.showing = showing;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // As in the other lambdas, the caller's changed flags are ignored and
        // androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) is passed instead.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        StyleGroup.apply(state, params, callbacks, showing, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
