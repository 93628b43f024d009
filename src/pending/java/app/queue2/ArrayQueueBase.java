/*
 * Shared base for bounded array-backed queues: it sizes a circular buffer and its mask at
 * construction and builds clear, isEmpty, size and iteration on operations that subclasses supply.
 * Iteration reads a consumer index and a producer index once and walks the slots between them with
 * ElementIterator. For iterator() to work, the concrete class must extend both ConsumerIndexed and
 * ProducerIndexQueue.
 */
package app.queue2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import queueapi.BoundedQueue;
import queueapi.QueueHelper;
import queueutil.BitUtil;
import queueutil.UnsafeArrays;

public abstract class ArrayQueueBase<E> extends QueueBase<E>
        implements BoundedQueue<E>, QueueHelper.SizeAware {
    /**
     * One less than the rounded buffer length. capacity() adds it back, and the iterator passes it
     * to the circular offset calculation.
     */
    protected final long    mask;
    protected final E[]     buffer;

    public ArrayQueueBase(final int capacity)
    {
        // The buffer uses the rounded value, not the request: if rounding turns 10 into 16, mask
        // is 15 and capacity() reports 16.
        int actualCapacity = BitUtil.roundToPowerOfTwo(capacity);
        this.mask = actualCapacity - 1;
        this.buffer = UnsafeArrays.allocateRefArray(actualCapacity);
    }

    @Override
    public int capacity()
    {
        return (int)(mask + 1);
    }

    @Override
    public void clear() {while(poll() != null);}

    @Override
    public boolean isEmpty() {return QueueHelper.isEmpty(this);}

    @Override
    public Iterator<E> iterator()
    {
        // Both casts throw ClassCastException unless the runtime class is also a ConsumerIndexed
        // and a ProducerIndexQueue.
        long cIndex = ((ConsumerIndexed) this).lvConsumerIndex();
        long pIndex = ((ProducerIndexQueue) this).lvProducerIndex();

        return new ElementIterator<E>(cIndex, pIndex, mask, buffer);
    }

    @Override
    public int size()
    {return QueueHelper.size(this, 1);}

    @Override
    public String toString()
    {return getClass().getName();}

    /**
     * Iterates over the index range fixed at creation, so elements added later past pIndex are not
     * visited.
     */
    public static final class ElementIterator<E> implements Iterator<E> {
        private final long pIndex;
        private final long mask;
        private final E[] buffer;
        private long nextIndex;
        private E nextElement;

        public ElementIterator(
                final long nextIndex, final long pIndex,
                final long mask,
                final E[] buffer)
        {
            this.nextIndex = nextIndex;
            this.pIndex = pIndex;
            this.mask = mask;
            this.buffer = buffer;
            this.nextElement = getNext();
        }

        /**
         * Advances nextIndex until it reaches pIndex and returns the first non-null slot. For
         * example, with indexes 5 and 8 it reads slots 5, 6 and 7, and returns null if all are
         * empty.
         */
        private E getNext()
        {
            long nextIndex;

            do {
                if((nextIndex = this.nextIndex) >= pIndex)
                    return null;
                this.nextIndex++;
                long offset = UnsafeArrays.calcCircularRefElementOffset(nextIndex, mask);

                // empty slots are skipped
                E nextElement = (E) UnsafeArrays.lvRefElement(buffer, offset);
                if(nextElement != null)
                    return nextElement;
            } while(true);
        }

        @Override
        public boolean hasNext() {return nextElement != null;}

        @Override
        public E next()
        {
            E e = nextElement;
            if (e == null)
                throw new NoSuchElementException();
            // The next element is fetched ahead of time because hasNext only checks whether
            // nextElement is non-null.
            nextElement = getNext();
            return e;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException("remove");
        }
    }

}
