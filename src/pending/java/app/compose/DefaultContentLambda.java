/*
 * Returns the shared Vector2.Zero instance every time it is invoked, serving as a default-value
 * supplier.
 */
package app.compose;

import kotlin.jvm.functions.Function0;

public final class DefaultContentLambda implements Function0 {
    public DefaultContentLambda() {
    }

    @Override
    public Object invoke() {
        return Vector2.Zero.INSTANCE;
    }
}
