package app.ignite.concurrency;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Do nothing when a task cannot be submitted for execution.
 */
public final class DiscardRejectedHandler implements RejectedExecutionHandler {
  /**
   * Rejected tasks are dropped without an exception, so the submitter gets no signal.
   */
  @Override public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
    //do nothing
  }
}
