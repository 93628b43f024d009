/*
 * Abstract layer that only passes the capacity to ConsumerIndexed.
 */
package app.queue2;

public abstract class ConsumerIndexQueue<E>
        extends ConsumerIndexed<E> {
    public ConsumerIndexQueue(int capacity)
    {
        super(capacity);
    }
}
