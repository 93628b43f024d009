package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskExecutors;


/**
 * Cancellation tokens that use a {@link TaskImpl} as the source of changes in cancellation requested
 * state.
 */
public final class TaskCancellationToken extends CancellationToken {

  /**
   * Source for the verification of cancellation.
   */
  public final TaskImpl task = new TaskImpl<>();

  public final TaskCancellationToken onCanceledRequested(@NonNull final OnTokenCanceledListener listener) {

    // The action is built from this token and the listener. It runs on the main thread only when
    // task succeeds; a failed or canceled task never triggers it.
    // Un-merged from the minifier-merged o00O0Ooo_2: the success of task tells the listener.
    this.task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> listener.onCanceled());
    // Returns this, so calls can be chained.
    return this;
  }

  @Override // CancellationToken
  public final boolean isCancellationRequested() {
    return this.task.isComplete();
  }
}
