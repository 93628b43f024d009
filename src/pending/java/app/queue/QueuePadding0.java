/*
 * Abstract layer that adds no state and forwards capacity to CircularArrayQueue.
 */
package app.queue;

import app.arrayqueue.CircularArrayQueue;

public abstract class QueuePadding0<E> extends CircularArrayQueue<E> {
  public QueuePadding0(int capacity) {
    super(capacity);
  }
}
