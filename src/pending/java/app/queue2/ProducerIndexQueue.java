/*
 * Keeps the producer index in a volatile field and exposes a volatile read and an atomic
 * compare-and-swap, both addressed through the field's memory offset.
 */
package app.queue2;

import queueutil.UnsafeSupport;

public abstract class ProducerIndexQueue<E>
        extends PaddedArrayQueue<E> {
    private static final long P_INDEX_OFFSET =
            UnsafeSupport.fieldOffset(ProducerIndexQueue.class, "producerIndex");

    private volatile long producerIndex;

    public ProducerIndexQueue(final int capacity)
    {
        super(capacity);
    }

    /**
     * Succeeds only if producerIndex still equals expect, so among callers racing with the same
     * expected value exactly one wins.
     */
    public final boolean casProducerIndex(long expect, long newIndex) {
        return UnsafeSupport.UNSAFE.compareAndSwapLong(this, P_INDEX_OFFSET, expect, newIndex);
    }

    @Override
    public final long lvProducerIndex() {
        return producerIndex;
    }
}
