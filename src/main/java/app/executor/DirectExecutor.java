/*
 * Runs each task immediately on the calling thread, so its exceptions reach the caller.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override public final void execute(Runnable command) {
        command.run();
    }
}
