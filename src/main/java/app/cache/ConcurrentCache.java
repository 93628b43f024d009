/*
 * Concurrent hash map whose contains checks keys, where ConcurrentHashMap's own checks values.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache<T> extends ConcurrentHashMap<Object, T> {
  @Override
  public final boolean contains(Object key) {
    return containsKey(key);
  }
}
