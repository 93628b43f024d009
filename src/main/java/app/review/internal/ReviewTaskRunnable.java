package app.review.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ReviewTaskRunnable implements Runnable {
  @Nullable
  public final TaskCompletionSource completionSource;

  public ReviewTaskRunnable() {
    this.completionSource = null;
  }

  public abstract void execute();

  /**
   * Any Exception from execute goes to trySetException on the completion source; without a
   * source it is dropped.
   */
  @Override
  public final void run() {
    try {
      execute();
    } catch (Exception e) {
      TaskCompletionSource tcs = this.completionSource;
      if (tcs != null) {
        tcs.trySetException(e);
      }
    }
  }

  public ReviewTaskRunnable(@Nullable TaskCompletionSource taskCompletionSource) {
    this.completionSource = taskCompletionSource;
  }
}
