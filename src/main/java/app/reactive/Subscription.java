/*
 * Handle through which a consumer asks for a count of items or cancels.
 */
package app.reactive;

public interface Subscription {
  void request(long count);

  void cancel();
}
