package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Listener used for the chaining of tasks with continuation actions.
 *
 * @param <T> the type of value produced by the source task.
 * @param <V> the type of value produced by the continuation task.
 */
public final class ContinuationCompletionListener<T, V> implements
  OnSuccessListener<V>, OnFailureListener, OnCanceledListener, CompletionHandler {

  /**
   * The executor designated to run the continuation action.
   */
  public final Executor executor;

  /**
   * The actual objects that holds the reference to the work to perform once the source task has
   * completed.
   */
  public final Continuation container;

  /**
   * The new task that is to be used as the source wrapper for the completion of the descendant
   * task chain.
   */
  public final TaskImpl source;

  /**
   * Initializes this holder with the dependencies necessary to run the continuation on the proper
   * thread of execution, with success, failure, or cancellation handlers for the continuation task.
   *
   * @param executor the executor designated to run the continuation action.
   * @param container the actual objects that hold the reference to the work to perform.
   * @param source the wrapper of the result to be produced by the deferred task.
   */
  public ContinuationCompletionListener(@NonNull final Executor executor,
                                        @NonNull final Continuation container,
                                        @NonNull final TaskImpl source) {

    // One instance serves two roles. It is the handler queued on the source task, and it is also
    // the listener on the task that the continuation returns.
    this.executor = executor;
    this.container = container;
    this.source = source;
  }

  /**
   * Generates and dispatches to its executor the action used to defer the continuation work to
   * the appropriate thread of execution.
   *
   * @param finishedTask the completed task to continue the chain from.
   */
  @Override // CompletionHandler
  public final void handleComplete(@NonNull final Task finishedTask) {

    // This runs for every outcome of the source task. The runnable calls the continuation on
    // executor, then subscribes this instance to the task it returns.
    final ChainedTaskRunnable work = new ChainedTaskRunnable(this, finishedTask);
    this.executor.execute(work);
  }

  /**
   * Implementation of the cancellation dispatcher for the result task. It will simply cancel
   * the reference.
   */
  @Override // OnCanceledListener
  public final void onCanceled() {

    // This reports the inner task's cancellation, not the source's. It is a no-op if source has
    // already completed.
    this.source.setCanceled();
  }

  /**
   * Implementation of the failure dispatcher for the result task. It will simply set the failure
   * reference.
   *
   * @param thrown the exception produced.
   */
  @Override // OnFailureListener
  public final void onFailure(@NonNull final Exception thrown) {

    // The inner task's failure is forwarded unchanged. If source has already completed,
    // setException throws DuplicateTaskCompletionException.
    this.source.setException(thrown);
  }

  /**
   * Implementation of the success dispatcher for the result task. It will simply mark the task
   * as a successful one.
   *
   * @param value the {@link V} value produced by the continuation task.
   */
  @Override // OnSuccessListener
  public final void onSuccess(final V value) {

    // The inner task's value becomes source's value. A second completion throws
    // DuplicateTaskCompletionException rather than being ignored.
    this.source.setResult(value);
  }
}
