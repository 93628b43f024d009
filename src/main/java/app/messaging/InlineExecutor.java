package app.messaging;

import java.util.concurrent.Executor;

/** Executor that runs each task immediately on the calling thread. */
public final class InlineExecutor implements Executor {
  public static final InlineExecutor INSTANCE = new InlineExecutor();

  @Override
  public final void execute(Runnable runnable) {
    runnable.run();
  }
}
