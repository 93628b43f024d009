/*
 * Abstract layer that only passes the capacity up to ProducerIndexQueue.
 */
package app.queue2;

public abstract class PaddedProducerIndexQueue<E>
        extends ProducerIndexQueue<E> {
    public PaddedProducerIndexQueue(int capacity)
    {
        super(capacity);
    }
}
