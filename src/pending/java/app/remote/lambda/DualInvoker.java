/*
 * Wraps two unrelated two-argument callbacks in one class, with the constructor choosing which.
 * The Modifier and ActionCallback constructor sets kind 0, and the g0 and p1 constructor sets kind
 * 1. Kind 0 is a recomposition callback that renders ActionContent again with the stored modifier
 * and callback. Kind 1 passes the pb result and CBError it receives, together with the stored
 * pair, to g0.a and returns its value.
 */
package app.remote.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import actions.ActionCallback;
import kotlin.Unit;

import com.chartboost.sdk.impl.g0;
import com.chartboost.sdk.impl.p1;
import com.chartboost.sdk.impl.pb;
import com.chartboost.sdk.internal.Model.CBError;

/**
 * Two-argument function whose behaviour is chosen by {@code kind}:
 * recomposing {@link ActionContent} with the captured values, or
 * forwarding a Chartboost result to {@code g0.a}.
 */
public final class DualInvoker implements callables.BinaryFunction {
    public final Object first;

    public final int kind;

    public final Object second;

    /**
     * The flags parameter is not stored; invoke derives its flags from a constant instead.
     */
    public DualInvoker(Modifier outer, ActionCallback callback, int flags) {
        this.kind = 0;
        this.first = outer;
        this.second = callback;
    }

    public DualInvoker(g0 owner, p1 request) {
        this.kind = 1;
        this.first = owner;
        this.second = request;
    }

    @Override
    public final Object invoke(Object composer, Object argument) {
        switch (kind) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Integer) argument).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ActionCallback callback = (ActionCallback) this.second;
                ActionContent.render((Modifier) first, callback, currentComposer, flags);
                return Unit.INSTANCE;
            }
            default: {
                pb result = (pb) composer;
                CBError error = (CBError) argument;
                return g0.a((g0) first, (p1) second, result, error);
            }
        }
    }
}
