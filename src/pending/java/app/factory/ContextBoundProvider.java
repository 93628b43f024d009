/*
 * Creates a new ContextBinding on each get, pairing the Context stored in a holder with a fresh
 * value from the ValueSource provider.
 */
package app.factory;

import android.content.Context;
import app.inject.InstanceFactory;
import javax.inject.Provider;
import instance.InstanceHolder;

public final class ContextBoundProvider implements InstanceFactory {
    public final InstanceHolder contextProvider;
    public final Provider<ValueSource> valueProvider;

    public ContextBoundProvider(InstanceHolder contextProvider, Provider valueProvider) {
        this.contextProvider = contextProvider;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object get() {
        // The holder's instance is cast to Context at each call.
        return new ContextBinding(
                (Context) contextProvider.instance,
                valueProvider.get()
        );
    }
}
