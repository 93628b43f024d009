package app.messaging;

import java.util.concurrent.Executor;

/** Executor that executes immediately and in the calling thread. */
public final class DirectExecutor implements Executor {
  public static final DirectExecutor INSTANCE = new DirectExecutor();

  /**
   * Runs the task synchronously, so anything it throws reaches the caller directly.
   */
  @Override
  public final void execute(Runnable runnable) {
    runnable.run();
  }
}
