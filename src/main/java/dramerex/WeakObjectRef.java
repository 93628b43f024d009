package dramerex;

import java.lang.ref.WeakReference;

/** Weak reference adapter for arbitrary object keys. */
public final class WeakObjectRef extends WeakReference {
    public WeakObjectRef(Object value) {
        // This does not keep the value reachable, so get() returns null once it is collected.
        super(value);
    }
}
