/*
 * Abstract layer that adds no state and only forwards capacity to ProducerLimitField.
 */
package app.queue;

public abstract class ProducerLimitPadding<E> extends ProducerLimitField<E> {
  public ProducerLimitPadding(int capacity) {
    super(capacity);
  }
}
