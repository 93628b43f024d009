package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.o00O0Ooo_2;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskExecutors;

import app.tokens.PendingTypeHolder;

/**
 * Cancellation tokens that use a {@link TaskImpl} as the source of changes in cancellation requested
 * state.
 */
public final class TaskCancellationToken extends CancellationToken {

  /**
   * Source for the verification of cancellation.
   */
  public final TaskImpl task = new TaskImpl<>();

  public final TaskCancellationToken onCanceledRequested(@NonNull final PendingTypeHolder listener) {

    // The action is built from this token and the listener. It runs on the main thread only when
    // task succeeds; a failed or canceled task never triggers it.
    final o00O0Ooo_2 action = new o00O0Ooo_2(this, listener);
    this.task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, action);
    // Returns this, so calls can be chained.
    return this;
  }
}
