/*
 * Produces a value from an ActionHandler each time it is invoked: kind 0 returns the handler's
 * value as a Boolean, and any other kind wraps the value, cast to Function1, in a CallbackWrapper.
 */
package app.callbacks;

import app.functions2.ActionHandler;
import app.lambda.CallbackWrapper;

public final class LazyValueFunction implements Functions.Function0 {
    public final int kind;
    public final ActionHandler source;

    public LazyValueFunction(ActionHandler source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Boolean value = (Boolean) this.source.getValue();
                // Unboxing here throws NullPointerException if the handler holds null, rather than
                // returning null.
                value.booleanValue();
                return value;
            }
            default:
                return new CallbackWrapper((Functions.Function1) this.source.getValue());
        }
    }
}
