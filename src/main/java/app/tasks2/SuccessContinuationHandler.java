package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Handler that runs a success continuation on the given executor and forwards the outcome of the
 * task it produces to the result task.
 *
 * @param <T> the type of value produced by the continuation task.
 * @param <V> the type of value produced by the descendant task.
 */
public final class SuccessContinuationHandler<T, V> implements
  OnSuccessListener<V>, OnFailureListener, OnCanceledListener, CompletionHandler {

  /**
   * The thread on which the execution of the chained task work is scheduled.
   */
  public final Executor executor;

  /**
   * The continuation computed when the source task completes.
   */
  public final SuccessContinuation continuation;

  /**
   * The result task, completed with the outcome of the descendant task.
   */
  public final TaskImpl source;

  /**
   * Initializes the container of the continuation handler with the dependencies necessary to
   * replicate the continuation behavior of tasks, but with different executors.
   *
   * @param executor the executor for the new work produced by the continuation.
   * @param container the object that will be used as the continuation action.
   * @param source the source for the descendant task chain.
   */
  public SuccessContinuationHandler(@NonNull final Executor executor,
                                    @NonNull final SuccessContinuation container,
                                    @NonNull final TaskImpl source) {

    // source is the task handed back by onSuccessTask. The three callbacks below complete it from
    // the descendant task.
    this.executor = executor;
    this.continuation = container;
    this.source = source;
  }

  /**
   * Generates and delivers, using the appropriate thread of execution, the action to dispatch the
   * descendant task.
   *
   * @param finishedTask the completed task to dispatch the notification for.
   */
  @Override // CompletionHandler
  public final void handleComplete(@NonNull final Task finishedTask) {

    // Unlike SuccessListenerHandler, this handler does not filter outcomes; the runnable is
    // scheduled on executor for every completion of the source task.
    // Un-merged from the minifier-merged app.billing.threads.TaskContinuationRunnable (its default
    // case).
    final Runnable work = () -> {
      final Task task;
      try {
        task = this.continuation.then(finishedTask.getResult());
      } catch (RuntimeExecutionException e) {
        // Unwraps the cause so the handler sees the original exception. A cause that
        // is not an Exception, such as an Error, keeps the wrapper instead.
        if (e.getCause() instanceof Exception) {
          this.onFailure((Exception) e.getCause());
          return;
        }
        this.onFailure(e);
        return;
      } catch (CancellationException e) {
        this.onCanceled();
        return;
      } catch (Exception e) {
        this.onFailure(e);
        return;
      }
      // A null task has no outcome to forward, so it counts as a failure.
      if (task == null) {
        this.onFailure(new NullPointerException("Continuation returned null"));
        return;
      }
      // Forward the continuation task's outcome to the handler
      final DirectExecutor executor = new DirectExecutor();
      task.addOnSuccessListener(executor, this);
      task.addOnFailureListener(executor, this);
      task.addOnCanceledListener(executor, this);
    };
    this.executor.execute(work);
  }

  /**
   * Sets the cancelation state of the source task. This was produced by the descendant task.
   */
  @Override // OnCanceledListener
  public final void onCanceled() {

    // These callbacks carry the descendant task's outcome, not the source's. A cancellation that
    // arrives after source has completed is ignored.
    this.source.setCanceled();
  }

  /**
   * Sets the failure of the source task. This was produced by the descendant task.
   *
   * @param thrown the exception produced.
   */
  @Override // OnFailureListener
  public final void onFailure(@NonNull final Exception thrown) {

    // A failure arriving after source has already completed throws
    // DuplicateTaskCompletionException rather than being dropped.
    this.source.setException(thrown);
  }

  /**
   * Sets the success of the source task. This was produced by the descendant task.
   *
   * @param value the result from the task.
   */
  @Override // OnSuccessListener
  public final void onSuccess(final V value) {

    // The descendant value passes through unchanged, and null is allowed as the value.
    this.source.setResult(value);
  }
}
