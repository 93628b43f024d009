/*
 * Adds a single-value success callback to a flowable subscriber.
 */
package reactive.future;

import app.reactive.Subscriber;
import flowable.FlowableSubscriber;
import message.Message;

public interface SuccessSubscriber<F, S> extends FlowableSubscriber<F>, Subscriber<Object> {

    void onSuccess(final Message s);
}
