/*
 * Keeps a volatile producer limit that starts at the capacity, with a volatile read and an ordered
 * write through its field offset.
 */
package app.queue2;

import queueutil.UnsafeSupport;

public abstract class ProducerLimitQueue<E>
        extends PaddedProducerIndexQueue<E> {
    private static final long P_LIMIT_OFFSET =
            UnsafeSupport.fieldOffset(ProducerLimitQueue.class, "producerLimit");

    private volatile long producerLimit;

    public ProducerLimitQueue(final int capacity)
    {
        super(capacity);
        // Uses the requested capacity, not the rounded value that capacity() returns.
        this.producerLimit = capacity;
    }

    public final long lvProducerLimit() {
        return producerLimit;
    }

    /**
     * Ordered write: the store is not reordered before earlier stores, but it may become visible
     * later than a volatile write would.
     */
    public final void soProducerLimit(long newLimit) {
        UnsafeSupport.UNSAFE.putOrderedLong(this, P_LIMIT_OFFSET, newLimit);
    }
}
