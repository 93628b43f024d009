/*
 * Abstract layer that only passes the capacity up to ProducerLimitQueue.
 */
package app.queue2;

public abstract class PaddedProducerLimitQueue<E>
        extends ProducerLimitQueue<E> {
    public PaddedProducerLimitQueue(int capacity)
    {
        super(capacity);
    }
}
