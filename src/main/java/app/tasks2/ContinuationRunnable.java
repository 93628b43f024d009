package app.tasks2;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * Action produced to be scheduled for execution with another executor upon completion of a source
 * task that was run with a different executor.
 */
public final class ContinuationRunnable implements Runnable {

  /**
   * The source task for the chain.
   */
  public final Task task;

  /**
   * Reference to the structure that contains the mutually-agreed procedure of the work to perform.
   */
  public final ContinuationExecutor holder;

  /**
   * Initializes the action, bound to the source task.
   *
   * @param container the container of the common action.
   * @param source the source task for the work produced.
   */
  public ContinuationRunnable(
    final ContinuationExecutor container, final Task source) {

    this.task = source;
    this.holder = Objects.requireNonNull(container);
  }

  /**
   * If the source task was canceled, cancels the result task. Otherwise runs the continuation and
   * completes the result task with its value, or with the exception it threw.
   */
  @Override // Runnable
  public final void run() {
    // A canceled source skips the continuation entirely and cancels the result task.
    if (this.task.isCanceled()) {
      this.holder.source.setCanceled();
      return;
    }

    final Object result;
    try {
      // The continuation sees failed sources too, and its return value, including null, becomes
      // the result.
      result = this.holder.container.then(this.task);
    } catch (RuntimeExecutionException r) {
      // This unwraps the exception that getResult() wraps for a failed task, so the result task
      // fails with the original exception rather than the wrapper.
      if (r.getCause() instanceof Exception) {
        final Exception wrapped = (Exception) r.getCause();
        this.holder.source.setException(wrapped);
      } else {
        this.holder.source.setException(r);
      }
      return;
    } catch (Exception e) {
      this.holder.source.setException(e);
      return;
    }
    this.holder.source.setResult(result);
  }
}
