package app.future;

import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Producer-side handle for a {@link FutureBase}: lets code outside this class drive completion.
 */
public final class FutureCompleter<V> extends FutureBase<V> {

  /**
   * Creates a completer that may be completed once.
   */
  public FutureCompleter() {}

  /**
   * Completes the future successfully with {@code value}.
   *
   * @param value the success value
   * @return {@code true} if this call completed the future, or {@code false} if completion already
   *     happened
   */
  public boolean complete(@Nullable V value) {
    // A null value is stored as the NULL marker, because a null state means the future is not yet
    // complete.
    Object v = (value == null) ? NULL : value;
    // Only the first completion wins. Later calls leave the state untouched and return false.
    if (stateUpdater.compareAndSet(this, null, v)) {
      postCompletion(this);
      return true;
    }
    return false;
  }

  /**
   * Completes the future exceptionally with {@code throwable}.
   *
   * @param throwable the failure cause
   * @return {@code true} if this call completed the future
   */
  public boolean completeExceptionally(Throwable throwable) {
    Object obj = new Failure(throwable);
    if (stateUpdater.compareAndSet(this, null, obj)) {
      postCompletion(this);
      return true;
    }
    return false;
  }

  /**
   * Completes this future with the outcome of {@code future}.
   *
   * @param future the source future
   * @return {@code true} if this call set the state of this future from {@code future}, or
   *     {@code false} if this future was already set
   */
  public boolean completeWith(ListenableFuture<? extends V> future) {
    // This throws NullPointerException for a null source before any state is changed.
    future.getClass();
    Object state = value;
    if (state == null) {
      if (future.isDone()) {
        Object result = getDoneValue(future);
        if (stateUpdater.compareAndSet(this, null, result)) {
          postCompletion(this);
          return true;
        }
        return false;
      }
      SetFuture<V> valueToSet = new SetFuture<>(this, future);
      // The SetFuture is published as the state before the listener is attached. From then on,
      // other completion calls fail even though this future is not yet done.
      if (stateUpdater.compareAndSet(this, null, valueToSet)) {
        try {
          future.addListener(valueToSet, DirectExecutor.INSTANCE);
        } catch (Throwable t) {
          Failure failure;
          try {
            failure = new Failure(t);
          } catch (Throwable oomMostLikely) {
            failure = Failure.FALLBACK_INSTANCE;
          }
          // The failure is stored only if the state is still this SetFuture, so a cancellation
          // that arrived first is kept.
          stateUpdater.compareAndSet(this, valueToSet, failure);
        }
        // This returns true even when attaching the listener failed.
        return true;
      }
      state = value; // we lost the cas, fall through and maybe cancel
    }
    // If this future was cancelled first, the cancellation is passed on to the source future.
    if (state instanceof Cancellation) {
      future.cancel(((Cancellation) state).mayInterruptIfRunning);
    }
    return false;
  }
}
