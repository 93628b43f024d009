package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Completion handler that replicated the chain mechanism of tasks for different executors. This
 * performs the initial deferred scheduling for another task.
 */
public final class ContinuationExecutor implements CompletionHandler {

  /**
   * The executor designated for the execution of the continuation to be scheduled.
   */
  public final Executor executor;

  /**
   * The continuation computed when the source task completes.
   */
  public final Continuation container;

  /**
   * The new task that is to be used as the source wrapper for the completion of the descendant
   * task chain.
   */
  public final TaskImpl source;

  /**
   * Initializes this holder with the dependencies necessary to fully replicate the chaining
   * mechanism of source tasks to descendant tasks, with executors.
   *
   * @param executor the executor designated to run the continuation action.
   * @param container the actual objects that hold the reference to the work to perform.
   * @param source the wrapper of the result to be produced by the deferred task.
   */
  public ContinuationExecutor(@NonNull final Executor executor,
                              @NonNull final Continuation container,
                              @NonNull final TaskImpl source) {

    // source is the task handed back by continueWith; the runnable completes it once the
    // continuation has run.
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

    // This is called for every outcome of the source task, and the runnable sorts out
    // cancellation. The continuation runs on executor, so with a DirectExecutor it runs inline
    // during the listener drain of the source task.
    final ContinuationRunnable work = new ContinuationRunnable(this, finishedTask);
    this.executor.execute(work);
  }
}
