package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Entries in a ListenerQueue receive every completion, so an implementation must check the outcome
 * itself.
 */
public interface CompletionHandler<TResult> {

  /**
   * Executed by the {@link ListenerQueue} that will route the final notifications based on the
   * specific task results and completion mode.
   *
   * @param finishedTask the completed task to dispatch the notification for.
   */
  void handleComplete(@NonNull Task finishedTask);
}
