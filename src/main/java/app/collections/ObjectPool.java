package app.collections;

import androidx.annotation.NonNull;

/** The pool's two hooks, written from their implementations: one makes an object, one clears it for reuse. */
public final class ObjectPool {
    private ObjectPool() {}

    public interface ObjectFactory {
        @NonNull Object create();
    }

    public interface ObjectClearer {
        void clear(@NonNull Object obj);
    }
}
