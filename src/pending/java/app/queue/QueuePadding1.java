/*
 * Abstract layer that adds no state and forwards capacity to ProducerIndexField.
 */
package app.queue;

public abstract class QueuePadding1<E> extends ProducerIndexField<E> {
  public QueuePadding1(int capacity) {
    super(capacity);
  }
}
