package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Handler that delivers the result of a successful task to an {@link OnSuccessListener} on the
 * given executor.
 */
public final class SuccessListenerHandler implements CompletionHandler {

  /**
   * The thread on which the receivers of the completion updates are to be notified.
   */
  public final Executor executor;

  /**
   * The target listener for the notification of the completion of the wrapped task.
   */
  public final OnSuccessListener listener;

  /**
   * Mutex that guards the access to the listener.
   */
  public final Object lock = new Object();

  /**
   * Initializes the handler with the thread of execution designated for the delivery of the
   * completion notifications.
   *
   * @param executor the thread designated for notifications.
   * @param listener the listener that will be notified of successful completion.
   */
  public SuccessListenerHandler(@NonNull final Executor executor,
                                @NonNull final OnSuccessListener listener) {

    this.executor = executor;
    this.listener = listener;
  }

  /**
   * Generates and delivers, using the appropriate thread of execution, the action to dispatch the
   * completion together with its outcome to the appropriate listeners.
   *
   * @param finishedTask the completed task to dispatch the notification for.
   */
  @Override // CompletionHandler
  public final void handleComplete(@NonNull final Task finishedTask) {
    // Failed and canceled tasks are skipped here. SuccessRunnable depends on this, because
    // getResult() throws for either.
    if (! finishedTask.isSuccessful()) {
      return;
    }

    // When the listener is null, no runnable is created or posted.
    synchronized (this.lock) {
      if (this.listener == null) {
        return;
      }
    }

    // Deliver the result on the executor of the listener.
    final SuccessRunnable action = new SuccessRunnable(this, finishedTask);
    // Listener code leaves the completing thread here, unless executor runs work inline the way
    // DirectExecutor does.
    this.executor.execute(action);
  }
}
