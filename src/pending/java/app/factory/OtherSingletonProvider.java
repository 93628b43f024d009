/*
 * Returns OtherSingletonValue.INSTANCE on every get; Holder keeps one shared provider, created
 * when Holder is first used.
 */
package app.factory;

import app.inject.InstanceFactory;

public final class OtherSingletonProvider implements InstanceFactory {

    @Override
    public final Object get() {
        return OtherSingletonValue.INSTANCE;
    }

    public static final class Holder {
        public static final OtherSingletonProvider instance = new OtherSingletonProvider();
    }
}
