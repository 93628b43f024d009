/*
 * Bridges a stream and a single-value future. Subscriber registers with parent, passes stream
 * signals on to upstream, and settles its CompletableFuture from the first of onSuccess, onError
 * or onComplete. Cancelling either the future or the subscription cancels the other.
 */
package app.util.future;

import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import flow.Publisher;
import flow.Subscription;
import properties.MessageProperties;
import streams.Observer;

public abstract class CompletableSingle<F, S> extends Publisher<F> {
  public abstract void subscribe(SingleObserver<? super F, ? super S> paramSingleObserver);

  public static final class Subscriber<F, S> extends Publisher<F> implements SingleObserver<F, S>, Observer {
    /**
     * Null until subscribed, then the subscription; cancel puts this object here as a marker that
     * no later subscription can replace.
     */
    public final AtomicReference<Observer> subscription = new AtomicReference<>();
    public final CompletableSingle<F, S> parent;
    /**
     * Every path takes the future out with getAndSet(null), so only the first one completes or
     * cancels it; this cancel clears the slot first, so Subscriber.cancel won't cancel it again.
     */
    public final AtomicReference<CompletableFuture<S>> future = new AtomicReference<>(new CompletableFuture<S>() {
      @Override
      public final boolean cancel(boolean mayInterruptIfRunning) {
        Subscriber.this.future.set(null);
        Subscriber.this.cancel();
        return super.cancel(mayInterruptIfRunning);
      }
    });

    public Subscription upstream;

    public Subscriber(CompletableSingle<F, S> parent) {
      this.parent = parent;
    }

    @Override
    public final void cancel() {
      Observer current = this.subscription.getAndSet(this);
      if (current != null && current != this) {
        current.cancel();
        CompletableFuture<S> f = this.future.getAndSet(null);
        if (f != null) {
          f.cancel(false);
        }
      }
    }

    @Override
    public final void onComplete() {
      // Completing while the future is still pending means no value came, so it fails with
      // NoSuchElementException; after onSuccess the future is already gone and only the completion
      // is forwarded.
      CompletableFuture<S> f = this.future.getAndSet(null);
      if (f != null)
        f.completeExceptionally(new NoSuchElementException());
      this.upstream.onComplete();
    }

    @Override
    public final void onError(Throwable throwable) {
      CompletableFuture<S> f = this.future.getAndSet(null);
      if (f != null)
        f.completeExceptionally(throwable);
      this.upstream.onError(throwable);
    }

    @Override
    public final void onNext(F element) {
      this.upstream.onNext(element);
    }

    @Override
    public final void onSubscribe(Observer sc) {
      AtomicReference<Observer> subscription;
      // Only the first subscription is kept; a later one is cancelled together with the pending future.
      while (!(subscription = this.subscription).compareAndSet(null, sc)) {
        if (subscription.get() != null) {
          sc.cancel();
          CompletableFuture<S> f = this.future.getAndSet(null);
          if (f != null) {
            f.cancel(false);
          }
          break;
        }
      }
      this.upstream.onSubscribe(this);
    }

    @Override
    public final void onSubscribe(Subscription s) {
      // Set before parent.subscribe, since the forwarding methods read it as soon as signals
      // start.
      this.upstream = s;
      this.parent.subscribe(this);
    }

    @Override
    public final void onSuccess(MessageProperties data) {
      CompletableFuture<S> f = this.future.getAndSet(null);
      if (f != null) {
        S t = (S) data;
        f.complete(t);
      }
    }

    @Override
    public final void request(long elements) {
      Observer s = this.subscription.get();
      // Requests are dropped once cancel has placed the marker.
      if (s != this)
        s.request(elements);  
    }
  }
}
