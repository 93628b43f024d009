package app.tasks2;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.Objects;

/**
 * Runnable action that runs a continuation returning a task, and forwards the outcome of that
 * task to the result task of the holder.
 */
public final class ChainedTaskRunnable implements Runnable {

  /**
   * The source task for the chain.
   */
  public final Task task;

  /**
   * Reference to the structure that contains the mutually-agreed procedure of the work to perform.
   */
  public final ContinuationCompletionListener holder;

  /**
   * Initializes the action, bound to the source task.
   *
   * @param container the container of the common action.
   * @param source the source task for the work produced.
   */
  public ChainedTaskRunnable(
    final ContinuationCompletionListener container, final Task source) {

    this.task = source;
    this.holder = Objects.requireNonNull(container);
  }

  /**
   * Runs the continuation and subscribes the holder to the task it returns. An exception thrown by
   * the continuation, or a {@code null} task, fails the result task.
   */
  @Override // Runnable
  public final void run() {

    final Task next;
    try {
      // The continuation receives the source task whatever its outcome, including cancellation,
      // and must handle failed or canceled sources itself.
      next = (Task)this.holder.container.then(this.task);
    } catch (RuntimeExecutionException r) {
      // This unwraps the exception that getResult() wraps for a failed task, so the result fails
      // with the original cause.
      if (r.getCause() instanceof Exception) {
        final Exception wrapped = (Exception)r.getCause();
        this.holder.source.setException(wrapped);
      } else {
        this.holder.source.setException(r);
      }
      return;
    } catch (Exception e) {
      this.holder.source.setException(e);
      return;
    }
    if (next == null) {
      // Going through the holder makes a null return fail the result task the same way an inner
      // failure would.
      this.holder.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }
    // All three outcomes are subscribed, so the result task completes however next ends.
    next.addOnSuccessListener(new DirectExecutor(), this.holder);
    next.addOnFailureListener(new DirectExecutor(), this.holder);
    next.addOnCanceledListener(new DirectExecutor(), this.holder);
  }
}
