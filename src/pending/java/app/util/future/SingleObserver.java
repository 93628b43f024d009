/*
 * Subscription and subscriber that also accepts one MessageProperties value through onSuccess.
 */
package app.util.future;

import flow.Subscription;
import properties.MessageProperties;

public interface SingleObserver<F, S> extends Subscription<F>, streams.Subscriber<Object> {
  public abstract void onSuccess(MessageProperties properties);
}
