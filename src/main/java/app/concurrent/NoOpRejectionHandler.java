/*
 * Discards rejected tasks silently, where the executor's default policy would throw
 * RejectedExecutionException to the submitter.
 */
package app.concurrent;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class NoOpRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(final Runnable r,
                                        final ThreadPoolExecutor executor) {

    }
}
