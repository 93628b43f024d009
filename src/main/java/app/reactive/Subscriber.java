/*
 * Callbacks for a stream consumer: a subscription handle, each item, an error, and completion.
 */
package app.reactive;

public interface Subscriber<T> {
  void onComplete();

  void onSubscribe(Subscription subscription);

  void onNext(T item);

  void onError(Throwable e);
}
