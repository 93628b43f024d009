/*
 * Abstract root queue type that gets its collection behaviour from AbstractQueue and adds no
 * members.
 */
package app.queue2;

import java.util.AbstractQueue;

public abstract class QueueBase<E> extends AbstractQueue<E> {
}
