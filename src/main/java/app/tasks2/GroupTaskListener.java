package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.ExecutionException;

/**
 * Final listener that is attached to each underlying task. This will check whether any one of them
 * failed or been canceled, and will produce the appropriate outcome.
 *
 * @param <T> the type of value produced by the task.
 */
public final class GroupTaskListener<T>
  implements OnSuccessListener, OnFailureListener, OnCanceledListener {

  /**
   * The total number of tasks that will be run.
   */
  public final int totalCount;

  /**
   * The task completed once all tasks of the group have completed.
   */
  public final TaskImpl resultTask;

  /**
   * Mutex that guards mutable state of this instance.
   */
  public final Object lock = new Object();

  /**
   * Flag that indicates whether any one of the tasks has been canceled.
   */
  public boolean hasCanceled;

  /**
   * The most recent exception produced by any one of the tasks.
   */
  public Exception exception;

  /**
   * The number of tasks that completed successfully.
   */
  public int successCount;

  /**
   * The number of tasks that failed.
   */
  public int failureCount;

  /**
   * The number of tasks that were canceled.
   */
  public int cancelCount;

  /**
   * Initializes all the dependencies for the new instance.
   *
   * @param size the total number of tasks to be run.
   * @param task the task produced for joining all tasks in the group.
   */
  public GroupTaskListener(final int size, final TaskImpl task) {

    this.totalCount = size;
    this.resultTask = task;
  }

  /**
   * Checks whether all the tasks have completed and if so, set the appropriate result for the
   * task to which this instance is bound.
   */
  public final void checkDone () {

    // Callers must hold lock, because the counters are read here without it. Only the callback
    // that brings the sum up to totalCount completes resultTask.
    final int doneCount = this.successCount + this.failureCount + this.cancelCount;
    if (doneCount == this.totalCount) {
      // Failure outranks cancellation. For example, with 3 tasks where 1 fails and 1 is canceled,
      // the message reads "1 out of 3 underlying tasks failed".
      if (this.exception != null) {
        this.resultTask.setException(new ExecutionException(
          this.failureCount + " out of " + this.totalCount + " underlying tasks failed",
          this.exception));
      } else if (this.hasCanceled) {
        this.resultTask.setCanceled();
      } else {
        // Results of the individual tasks are not collected, so the group always succeeds with
        // null.
        this.resultTask.setResult(null);
      }
    }
  }

  @Override // OnCanceledListener
  public final void onCanceled() {

    // Counting and checking happen under the same lock, so two concurrent callbacks cannot both
    // see the final count.
    synchronized (this.lock) {
      ++this.cancelCount;
      this.hasCanceled = true;
      this.checkDone();
    }
  }

  @Override // OnFailureListener
  public final void onFailure(@NonNull final Exception thrown) {

    synchronized (this.lock) {
      ++this.failureCount;
      // A later failure replaces the earlier cause, while failureCount still counts every failure.
      this.exception = thrown;
      this.checkDone();
    }
  }

  @Override // OnSuccessListener
  public final void onSuccess(final Object o) {

    synchronized (this.lock) {
      ++this.successCount;
      this.checkDone();
    }
  }
}
