/*
 * Resets a pooled object by casting it to List and clearing it.
 */
package app.collections;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListClearer implements ObjectPool.ObjectClearer {
    @Override public void clear(@NonNull Object obj) { ((List<?>) obj).clear(); }
}
