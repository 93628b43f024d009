/*
 * Holds a producer limit that starts at the queue capacity, read with volatile semantics and
 * written with an ordered lazySet through a field updater.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public abstract class ProducerLimitField<E> extends QueuePadding2<E> {
  /**
   * The updater finds producerLimit by name, so that field must stay a volatile long with this
   * name.
   */
  private static final AtomicLongFieldUpdater<ProducerLimitField> P_LIMIT_UPDATER = AtomicLongFieldUpdater.newUpdater(ProducerLimitField.class, "producerLimit");
  private volatile long producerLimit;

  public ProducerLimitField(int capacity) {
    super(capacity);
    producerLimit = capacity;
  }

  public final long lvProducerLimit() {
    return producerLimit;
  }

  public final void soProducerLimit(long newLimit) {
    P_LIMIT_UPDATER.lazySet(this, newLimit);
  }
}
