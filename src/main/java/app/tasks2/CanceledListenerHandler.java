package app.tasks2;

import androidx.annotation.NonNull;


import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Listener handler that will deliver and execute the task cancellation callback in the appropriate
 * thread of execution.
 */
public final class CanceledListenerHandler implements CompletionHandler {

  /**
   * The thread on which the receivers of the completion updates are to be notified.
   */
  public final Executor executor;

  /**
   * The target listener for the notification of the completion of the wrapped task.
   */
  public final OnCanceledListener listener;

  /**
   * Mutex that guards the access to the listener.
   */
  public final Object lock = new Object();

  /**
   * Initializes this handler with the executor and the listener to notify when the wrapped task
   * is canceled.
   *
   * @param executor the thread of execution to use for running the listener.
   * @param listener the listener produced by the client.
   */
  public CanceledListenerHandler(@NonNull final Executor executor,
                                 @NonNull final OnCanceledListener listener) {

    this.executor = executor;
    this.listener = listener;
  }

  /**
   * Generates and delivers, using the appropriate thread of execution, the action to dispatch the
   * cancellation to the listener.
   *
   * @param finishedTask the completed task to dispatch the notification for.
   */
  @Override // CompletionHandler
  public final void handleComplete(@NonNull final Task finishedTask) {
    // Every queued handler sees every completion, so this one drops tasks that succeeded or
    // failed.
    if (! finishedTask.isCanceled()) {
      return;
    }

    // The null check is made under the handler's lock; with a null listener nothing is posted to
    // the executor.
    synchronized (this.lock) {
      if (this.listener == null) {
        return;
      }
    }

    // Perform the notification of the results using the associated thread of execution.
    // Un-merged from the minifier-merged app.api.client.ActionRunnable (case 1): the listener is
    // read and called under the handler's lock.
    final Runnable action = () -> {
      synchronized (this.lock) {
        if (this.listener != null) {
          this.listener.onCanceled();
        }
      }
    };
    // The listener runs on executor instead of the thread that canceled the task, and with the
    // main thread executor it runs after this call returns.
    this.executor.execute(action);
  }
}
