/*
 * Returns SingletonValue.INSTANCE on every get; Holder keeps one shared provider, created when
 * Holder is first used.
 */
package app.factory;

import app.inject.InstanceFactory;

public final class SingletonProvider implements InstanceFactory {

    @Override
    public final Object get() {
        return SingletonValue.INSTANCE;
    }

    public static final class Holder {
        public static final SingletonProvider instance = new SingletonProvider();
    }
}
