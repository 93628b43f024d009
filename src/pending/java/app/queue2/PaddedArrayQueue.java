/*
 * Abstract layer that only passes the capacity up to ArrayQueueBase.
 */
package app.queue2;

public abstract class PaddedArrayQueue<E>
        extends ArrayQueueBase<E>{

    public PaddedArrayQueue(int capacity)
    {
        super(capacity);
    }
}
