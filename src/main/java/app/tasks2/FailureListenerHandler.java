package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Handler that delivers the failure of a task to an {@link OnFailureListener} on the given
 * executor.
 */
public final class FailureListenerHandler implements CompletionHandler {

  /**
   * The thread on which the receivers of the completion updates are to be notified.
   */
  public final Executor executor;

  /**
   * The target listener for the notification of the completion of the wrapped task.
   */
  public final OnFailureListener listener;

  /**
   * Mutex that guards the access to the listener.
   */
  public final Object lock = new Object();

  /**
   * Initializes the handler with the thread of execution designated for the delivery of the
   * completion notifications.
   *
   * @param executor the thread designated for notifications.
   * @param listener the listener that will be notified of failed completion.
   */
  public FailureListenerHandler(@NonNull final Executor executor,
                                @NonNull final OnFailureListener listener) {

    this.executor = executor;
    this.listener = listener;
  }

  /**
   * Generates and delivers, using the appropriate thread of execution, the action to dispatch the
   * failure to the listener.
   *
   * @param finishedTask the completed task to dispatch the notification for.
   */
  @Override // CompletionHandler
  public final void handleComplete(@NonNull final Task finishedTask) {
    // Failure means completed, not successful and not canceled. A canceled task reaches
    // cancellation listeners only, never this one.
    if (finishedTask.isSuccessful() || finishedTask.isCanceled()) {
      return;
    }

    // When the listener is null, nothing is posted and no action is created.
    synchronized (this.lock) {
      if (this.listener == null) {
        return;
      }
    }

    // The action is built from this handler and the task and handed to executor, so the listener
    // runs on that thread rather than on the completing one.
    // Un-merged from the minifier-merged com.google.android.gms.internal.measurement.o00o0OO_2
    // (its failure-listener case): the listener is read and called under the handler's lock.
    final Runnable action = () -> {
      synchronized (this.lock) {
        if (this.listener != null) {
          this.listener.onFailure(java.util.Objects.requireNonNull(finishedTask.getException()));
        }
      }
    };
    this.executor.execute(action);
  }
}
