package app.tasks2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * Action that will be performed by the executor of the listener for successful completion.
 */
public final class SuccessRunnable implements Runnable {

  /**
   * Reference to the task that finished and for which the result is going to be provided. This
   * will only run under the assumption that the task completed successfully.
   */
  public final Task task;

  /**
   * The container of the necessary objects to deliver the result of the completed task.
   */
  public final SuccessListenerHandler holder;

  /**
   * Initializes the runnable.
   *
   * @param container the box containing the listener and the promised task.
   * @param finishedTask the task that has finished.
   */
  public SuccessRunnable(
    final SuccessListenerHandler container, final Task finishedTask) {

    this.task = finishedTask;
    this.holder = Objects.requireNonNull(container);
  }

  /**
   * Gets the result from the task and provides it to the final-receiving client using
   * the provided listener.
   */
  @Override // Runnable
  public final void run() {
    // The handler's lock stays held while the listener's own code runs on the executor thread.
    synchronized (this.holder.lock) {
      final OnSuccessListener actual = this.holder.listener;
      if (actual != null) {
        // getResult() does not throw here because the handler posts this runnable only after
        // isSuccessful() has returned true.
        actual.onSuccess(this.task.getResult());
      }
    }
  }
}
