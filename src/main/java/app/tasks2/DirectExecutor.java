package app.tasks2;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Executor that runs each runnable immediately on the calling thread.
 */
public final class DirectExecutor implements Executor {

  @Override // Executor
  public final void execute(@NonNull final Runnable runnable) {

    // The runnable runs synchronously, still holding any lock the caller holds.
    runnable.run();
  }
}
