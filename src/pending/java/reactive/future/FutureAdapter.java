/*
 * Bridges a source that reports items, completion, errors and one success value into a flowable
 * stream plus a CompletableFuture. FutureSubscriber sits between the source and a downstream
 * subscriber: it forwards item, error and completion signals, passes itself on as the
 * Subscription, and settles the pending future at most once. The two atomic references are the
 * shared state. subscribeFlowable must run first so that the subscriber is stored in upstream
 * before the source calls back.
 */
package reactive.future;

import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import app.reactive.Subscription;
import flowable.FlowableBase;
import flowable.FlowableSubscriber;
import message.Message;

public abstract class FutureAdapter<F, S> extends FlowableBase<F> {

    public abstract void subscribe(final SuccessSubscriber<F, S> fsSuccessSubscriber);

    public static final class FutureSubscriber<F, S> extends FlowableBase<F> implements SuccessSubscriber<F, S>, Subscription {

        public final FutureAdapter<F, S> source;
        public FlowableSubscriber<F> upstream;

        public final AtomicReference<Subscription> subscription = new AtomicReference<>();
        /**
         * Cancelling this future clears pending before calling cancel(), so cancel() finds null
         * and does not cancel the future a second time.
         */
        public final AtomicReference<CompletableFuture<S>> pending = new AtomicReference<>(new CompletableFuture<S>() {
            @Override
            public boolean cancel(final boolean mayInterruptIfRunning) {
                FutureSubscriber.this.pending.set(null);
                FutureSubscriber.this.cancel();
                return super.cancel(mayInterruptIfRunning);
            }
        });

        public FutureSubscriber(final FutureAdapter<F, S> source) {
            this.source = source;
        }

        @Override
        public void subscribeFlowable(final FlowableSubscriber<F> subscriber) {
            this.upstream = subscriber;
            this.source.subscribe(this);
        }

        @Override
        public void onError(final Throwable source) {
            // getAndSet(null) lets only the first of success, error, completion or cancel settle
            // the future.
            final CompletableFuture<S> future = pending.getAndSet(null);
            if (future != null) future.completeExceptionally(source);
            upstream.onError(source);
        }

        @Override
        public void onComplete() {
            final CompletableFuture<S> future = pending.getAndSet(null);
            // Completion with no prior success fails the future with NoSuchElementException.
            if (future != null) future.completeExceptionally(new NoSuchElementException());
            upstream.onComplete();
        }

        @Override
        public void onSubscribe(final Subscription subscription) {
            // The first subscription is stored; if one is already set, including this after an
            // early cancel, the arriving subscription and the future are cancelled.
            while (!this.subscription.compareAndSet(null, subscription)) {
                if (this.subscription.get() == null) continue;
                subscription.cancel();
                final CompletableFuture<S> future = pending.getAndSet(null);
                if (future != null) future.cancel(false);
                break;
            }
            upstream.onSubscribe(this);
        }

        @Override
        public void onNext(final F message) {
            upstream.onNext(message);
        }

        @Override
        public void onSuccess(final Message a) {
            final CompletableFuture<S> future = pending.getAndSet(null);
            if (future != null) future.complete((S) a);
        }

        @Override
        public void request(final long size) {
            final Subscription subscription = this.subscription.get();
            if (subscription == this) return;
            subscription.request(size);
        }

        @Override
        public void cancel() {
            // storing this instance marks the subscription as cancelled
            final Subscription subscription = this.subscription.getAndSet(this);
            // Example: cancel before onSubscribe finds null, stores this and returns; the later
            // onSubscribe then cancels the arriving subscription.
            if (subscription == null || subscription == this) return;
            subscription.cancel();
            final CompletableFuture<S> future = pending.getAndSet(null);
            if (future != null) future.cancel(false);
        }
    }
}
