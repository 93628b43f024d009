/*
 * Wraps a downstream subscriber and holds back requests until the upstream subscription arrives.
 * The inherited integer serves as a work-in-progress counter, so only one thread signals
 * downstream at a time. Requests made before onSubscribe build up in requested and are forwarded
 * once the subscription is stored. Terminal signals set done and read the collector's terminated
 * error to choose between onError and onComplete.
 */
package reactive.serial;

import app.reactive.Subscriber;
import app.reactive.Subscription;
import dramerex.OooO0o0_2;
import backpressure.BackpressureHelper;
import flowable.FlowableSubscriber;
import plugins.ErrorPlugins;
import subscriptions.SubscriptionHelper;
import exceptions.ExceptionCollector;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serializes access to the Subscriber when running in potentially concurrent environments
 * to avoid the general Reactive Streams rule violation for concurrent onXXX access.
 */
public final class SerializedSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
	public final FlowableSubscriber downstream;

	public final AtomicReference<Subscription> subscription;

	public final AtomicLong requested;

	public final ExceptionCollector errors;

	public final AtomicBoolean subscribed;

	public volatile boolean done;

	public SerializedSubscriber(FlowableSubscriber downstream) {
		this.downstream = downstream;
		this.errors = new ExceptionCollector();
		this.requested = new AtomicLong();
		this.subscription = new AtomicReference<>();
		this.subscribed = new AtomicBoolean();
	}

	@Override
	public final void onComplete() {
		done = true;
		Subscriber subscriber = downstream;
		ExceptionCollector collector = errors;
		// Only the caller that moves the counter from 0 signals downstream; if onNext is running,
		// it sees the raised count after its item and emits the terminal signal itself.
		if (getAndIncrement() == 0) {
			Throwable e = collector.terminate();
			if (e == null) {
				subscriber.onComplete();
			} else {
				subscriber.onError(e);
			}
		}
	}

	@Override
	public final void onSubscribe(Subscription s) {
		if (subscribed.compareAndSet(false, true)) {
			// Downstream gets this wrapper before the real subscription is stored, so any request
			// it makes here builds up in requested.
			downstream.onSubscribe(this);
			AtomicReference<Subscription> reference = subscription;
			AtomicLong req = requested;

			if (SubscriptionHelper.replace(reference, s)) {
				// getAndSet(0) drains the early requests, so each amount is forwarded once.
				long n = req.getAndSet(0);
				if (n != 0) {
					s.request(n);
				}
			}
		} else {
			// A second onSubscribe cancels the new subscription, cancels the current one and
			// reports the rule violation.
			s.cancel();
			cancel();
			onError(new IllegalStateException(
				"§2.12 violated: onSubscribe must be called at most once"
			));
		}
	}

	@Override
	public final void onNext(T t) {
		// If the counter is already nonzero, this item is not delivered.
		if (get() == 0 && compareAndSet(0, 1)) {
			Subscriber subscriber = downstream;
			subscriber.onNext(t);
			// A nonzero result means a terminal signal arrived during delivery, so it is emitted
			// here.
			if (decrementAndGet() != 0) {
				Throwable e = errors.terminate();
				if (e == null) {
					subscriber.onComplete();
				} else {
					subscriber.onError(e);
				}
			}
		}
	}

	@Override
	public final void request(long n) {
		// Zero or negative amounts cancel upstream and signal an IllegalArgumentException
		// downstream.
		if (n <= 0L) {
			cancel();
			onError(new IllegalArgumentException(OooO0o0_2.OooO00o(n,
				"§3.9 violated: positive request amount required but it was ")
			));
		} else {
			AtomicReference<Subscription> reference = subscription;
			AtomicLong req = requested;
			Subscription subscription = reference.get();

			if (subscription != null) {
				subscription.request(n);
			} else if (SubscriptionHelper.validate(n)) {
				BackpressureHelper.add(req, n);
				// Rechecks after adding, because onSubscribe may have stored the subscription and
				// drained requested in between; getAndSet(0) keeps the amount from being sent
				// twice.
				subscription = reference.get();
				if (subscription != null) {
					n = req.getAndSet(0);
					if (n != 0) {
						subscription.request(n);
					}
				}
			}
		}
	}

	@Override
	public final void cancel() {
		// Skipped once onComplete or onError has set done.
		if (!done) {
			SubscriptionHelper.cancel(subscription);
		}
	}

	@Override
	public final void onError(Throwable e) {
		done = true;
		Subscriber subscriber = downstream;
		ExceptionCollector collector = errors;
		if (collector.add(e)) {
			if (getAndIncrement() == 0) {
				subscriber.onError(collector.terminate());
			}
		} else {
			// An error the collector does not accept goes to the global error plugin instead of
			// downstream.
			ErrorPlugins.onError(e);
		}
	}
}
