/*
 * Abstract layer that adds no state and forwards capacity to ConsumerIndexField.
 */
package app.queue;

public abstract class QueuePadding2<E> extends ConsumerIndexField<E> {
  public QueuePadding2(int capacity) {
    super(capacity);
  }
}
