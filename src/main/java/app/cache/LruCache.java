/*
 * Insertion-ordered map capped at 50000 entries: once a put pushes the size past the cap, the
 * eldest entry is evicted.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache<T> extends LinkedHashMap<Object, T> {
  public final int maxSize;

  public LruCache() {
    maxSize = 50000;
  }

  @Override
  public final boolean removeEldestEntry(Map.Entry<Object, T> eldest) {
    return size() > maxSize;
  }
}
