/*
 * Wraps an InstanceFactory so that its value is created lazily on the first get and then returned
 * from every later get. The of method builds the wrapper with the sentinel in instance. The get
 * method uses double-checked locking on the volatile instance field, calls the delegate while
 * holding the lock, and then drops the delegate.
 */
package app.inject;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    /**
     * A sentinel that cannot equal any produced value, so a null result is still cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile InstanceFactory delegate;
    public volatile Object instance;

    @SuppressWarnings("unchecked")
    public static Provider of(InstanceFactory delegate) {
        // Returns the argument itself, so wrapping twice never adds a second layer.
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate; // Already scoped
        }

        ScopedProvider scoped = new ScopedProvider<>();
        scoped.instance = UNINITIALIZED;
        scoped.delegate = delegate;
        return scoped;
    }

    @Override
    public final T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    Object newInstance = delegate.get();
                    // Check for reentrant calls
                    result = instance;
                    // The lock is reentrant, so a nested get on the same thread may already have
                    // stored a value; the same object is accepted, and a different one throws.
                    if (result == UNINITIALIZED || result == newInstance) {
                        instance = newInstance;
                        // After instance is set, get never reads delegate again.
                        delegate = null; // Release for garbage collection
                        result = newInstance;
                    } else {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + result + " & " + newInstance + ". This is likely due to a circular dependency."
                        );
                    }
                }
            }
        }
        return (T) result;
    }
}
