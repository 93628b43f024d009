package app.tasks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Structure to keep track of the progress and outcome of a task for the deferred receiver,
 * either in a successful or in a failed state.
 */
public final class TaskImpl<TResult> extends Task<TResult> {

  /**
   * Mutex to enforce synchronization and atomic access on all instance fields.
   */
  public final Object lock = new Object();

  /**
   * Object that will serve to notify all subscribers of the task of its completion.
   */
  public final ListenerQueue listeners = new ListenerQueue();

  /**
   * The flag indicating whether the task has completed. This does not distinguish between the
   * possible outcomes of the execution.
   */
  public boolean completed;

  /**
   * Flag indicating whether this task has been canceled.
   */
  public volatile boolean canceled;

  /**
   * The result object produced by the execution operation.
   */
  @Nullable
  public Object result;

  /**
   * The container of any exception object that will indicate a failure. This is not necessarily
   * an error state in the context of the user, but rather an indication that the task could not
   * complete successfully.
   */
  public Exception exception;

  /**
   * Listeners added without an executor are called on the main thread.
   */
  @NonNull // Task
  @Override
  public final TaskImpl addOnSuccessListener(@NonNull final OnSuccessListener listener) {

    return this.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
  }

  /**
   * Like the success overload, this one defaults to the main thread.
   */
  @NonNull
  public final TaskImpl addOnFailureListener(@NonNull final OnFailureListener listener) {

    return this.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
  }

  @NonNull // Task
  @Override
  public final TaskImpl addOnSuccessListener(
    @NonNull final Executor executor, @NonNull final OnSuccessListener listener) {

    // The handler is queued first and dispatched afterwards. This order lets a listener added
    // after completion still run, because dispatchIfComplete drains the queue.
    final SuccessListenerHandler handler = new SuccessListenerHandler(executor, listener);
    this.listeners.addListener(handler);
    this.dispatchIfComplete();
    return this;
  }

  @NonNull // Task
  @Override
  public final TaskImpl addOnFailureListener(
    @NonNull final Executor executor, @NonNull final OnFailureListener listener) {

    final FailureListenerHandler handler = new FailureListenerHandler(executor, listener);
    this.listeners.addListener(handler);
    this.dispatchIfComplete();
    return this;
  }

  @Override // Task
  @NonNull
  public final Task<TResult> addOnCanceledListener(
    @NonNull final Executor executor, @NonNull final OnCanceledListener listener) {

    final CanceledListenerHandler handler = new CanceledListenerHandler(executor, listener);
    this.listeners.addListener(handler);
    this.dispatchIfComplete();
    return this;
  }

  @Override // Task
  @NonNull
  public final Task<TResult> addOnCompleteListener(
    @NonNull final Executor executor, @NonNull final OnCompleteListener<TResult> listener) {

    // The same queue order applies, so a complete listener added after completion is still
    // notified.
    final ExecutorCompleteDispatcher handler = new ExecutorCompleteDispatcher(executor, listener);
    this.listeners.addListener(handler);
    this.dispatchIfComplete();
    return this;
  }

  @Override // Task
  @NonNull
  public final Task<TResult> addOnCompleteListener(@NonNull final OnCompleteListener<TResult> listener) {

    final ExecutorCompleteDispatcher handler =
      new ExecutorCompleteDispatcher(TaskExecutors.MAIN_THREAD, listener);
    this.listeners.addListener(handler);
    this.dispatchIfComplete();
    return this;
  }

  @Override // Task
  @NonNull
  public final <V> Task<V> continueWith(@NonNull final Executor executor,
                                        @NonNull final Continuation<TResult, V> continuation) {

    // The returned task is a new one. The queued handler completes it after the continuation has
    // run on executor.
    final TaskImpl<V> source = new TaskImpl<>();
    final ContinuationExecutor handler = new ContinuationExecutor(executor, continuation, source);
    this.listeners.addListener(handler);
    this.dispatchIfComplete();
    return source;
  }

  @Nullable // Task
  @Override
  public final Exception getException() {

    // The exception is null while pending, on success and on cancellation, so a null here does not
    // mean success.
    synchronized (this.lock) {
      return this.exception;
    }
  }

  @Override // Task
  public final TResult getResult() {

    synchronized (this.lock) {
      Preconditions.checkState(this.completed, "Task is not yet complete");
      // Cancellation is checked before the exception, so a canceled task throws
      // CancellationException. A failure is wrapped in RuntimeExecutionException, which the
      // continuation runnables unwrap.
      if (this.canceled) {
        throw new CancellationException("Task is already canceled.");
      }

      if (this.exception != null) {
        throw new RuntimeExecutionException(this.exception);
      }
      // A successful task may have a null result.
      return (TResult) this.result;
    }
  }

  /**
   * Same as {@link #getResult()}, but rethrows a failure of exceptionType as is.
   */
  @Override // Task
  public final <X extends Throwable> TResult getResult(@NonNull final Class<X> exceptionType) throws X {

    synchronized (this.lock) {
      Preconditions.checkState(this.completed, "Task is not yet complete");
      if (this.canceled) {
        throw new CancellationException("Task is already canceled.");
      }

      // isInstance is false for null, so a successful task falls through to return its result.
      // Other failures are wrapped as in getResult().
      if (exceptionType.isInstance(this.exception)) {
        throw exceptionType.cast(this.exception);
      }

      if (this.exception != null) {
        throw new RuntimeExecutionException(this.exception);
      }
      return (TResult) this.result;
    }
  }

  @Override // Task
  public final boolean isCanceled() {

    // This is read without the lock, which the volatile field allows; a cancellation from another
    // thread is visible once setCanceled has run.
    return this.canceled;
  }

  @Override // Task
  public final boolean isComplete() {

    synchronized (this.lock) {
      return this.completed;
    }
  }

  @Override // Task
  public final boolean isSuccessful() {

    synchronized (this.lock) {
      // A null result still counts as success; only a cancellation or an exception makes this
      // false.
      return this.completed && ! this.canceled && this.exception == null;
    }
  }

  @Override // Task
  @NonNull
  public final <V> Task<V> onSuccessTask(final Executor executor,
                                         final SuccessContinuation<TResult, V> continuation) {

    // The returned task is completed by the handler from the task that the continuation produces.
    final TaskImpl<V> source = new TaskImpl<>();
    final SuccessContinuationHandler<TResult, V> handler =
      new SuccessContinuationHandler<>(executor, continuation, source);
    this.listeners.addListener(handler);
    this.dispatchIfComplete();
    return source;
  }

  @Override // Task
  @NonNull
  public final <V> Task<V> continueWithTask(
    @NonNull final Executor executor, @NonNull final Continuation<TResult, Task<V>> continuation) {

    final TaskImpl<V> source = new TaskImpl<>();
    // The same holder drives the continuation and then listens to the task it returns, which
    // completes source.
    final ContinuationCompletionListener holder = new ContinuationCompletionListener<>(executor, continuation, source);
    this.listeners.addListener(holder);
    this.dispatchIfComplete();
    return source;
  }

  /**
   * Sets the result produced but only if this task has not yet completed.
   *
   * @param recentResult the result to set if the task has not yet completed.
   * @return {@code true} if the result was set, {@code false} if the task had already completed.
   */
  public final boolean trySetResult(@Nullable final Object recentResult) {

    synchronized (this.lock) {
      // Unlike setResult, a second completion returns false instead of throwing.
      if (this.completed) {
        return false;
      }
      this.completed = true;
      this.result = recentResult;
    }

    // Listeners are drained after the lock is released, on the completing thread, so handlers
    // never run while holding this task's lock.
    this.listeners.runListeners(this);
    return true;
  }

  /**
   * Produces a result in the task. This is the final state assigned only when this task execution
   * has completed.
   *
   * @param recentResult the result from the execution of the task.
   */
  public final void setResult(@Nullable final Object recentResult) {

    synchronized (this.lock) {
      if (this.completed) {
        // Completing twice throws, whether the first completion was a result, an exception or a
        // cancellation.
        throw DuplicateTaskCompletionException.of(this);
      }
      this.completed = true;
      this.result = recentResult;
    }

    this.listeners.runListeners(this);
  }

  /**
   * Produces a failure in the task. This is the final state assigned only when this task execution
   * has completed.
   *
   * @param thrown the exception produced.
   */
  public final void setException(@NonNull final Exception thrown) {

    // A null exception would leave isSuccessful true and getResult returning null, so it is
    // rejected before any state changes.
    Preconditions.checkNotNull(thrown, "Exception must not be null");
    synchronized (this.lock) {
      if (this.completed) {
        throw DuplicateTaskCompletionException.of(this);
      }
      this.completed = true;
      // Only completed and exception change, so result stays null.
      this.exception = thrown;
    }

    this.listeners.runListeners(this);
  }

  /**
   * Runs the queued listeners if this task has already completed, so that listeners added after
   * completion are still notified.
   */
  public final void dispatchIfComplete() {

    // Completion is checked under the lock, but listeners run outside it. runListeners returns at
    // once if nothing is queued or a drain is already running.
    synchronized (this.lock) {
      if (! this.completed) {
        return;
      }
    }

    this.listeners.runListeners(this);
  }

  /**
   * Sets this task in a canceled state, if it has not completed. If this task has already
   * completed, this is a no-op.
   */
  public final void setCanceled() {

    synchronized (this.lock) {
      // Unlike setResult and setException, a cancellation after any completion is silently
      // ignored.
      if (this.completed) {
        return;
      }
      this.completed = true;
      // completed is also set, so isComplete is true for a canceled task and any later setResult
      // or setException throws.
      this.canceled = true;
    }

    this.listeners.runListeners(this);
  }

  // The Activity-scoped forms of Task, which the minified copy lacks: the listener runs on the
  // main thread.
  @Override // Task
  @NonNull
  public final Task<TResult> addOnSuccessListener(@NonNull final android.app.Activity activity,
      @NonNull final OnSuccessListener<? super TResult> listener) {
    return this.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
  }

  @Override // Task
  @NonNull
  public final Task<TResult> addOnFailureListener(@NonNull final android.app.Activity activity,
      @NonNull final OnFailureListener listener) {
    return this.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
  }
}
