/*
 * Source type whose one method attaches an io.reactivex FlowableSubscriber to it.
 */
package app.reactive;

import io.reactivex.FlowableSubscriber;

public interface Publisher<T> {
  void subscribe(FlowableSubscriber subscriber);
}
