/*
 * Pairs two executors. One is a background executor wrapping a supplied ExecutorService. The other
 * is a main-thread executor that posts to a Handler on the main looper. execute2 sends tasks only
 * to the background side.
 */
package concurrency;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import executors.BackgroundExecutor;

public final class TaskExecutor {

    /**
     * This is a field initializer, so it runs before the constructor body; mainExecutor's execute
     * can then rely on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final BackgroundExecutor backgroundExecutor;
    public final MainThreadExecutor mainExecutor;

    public TaskExecutor(@NonNull ExecutorService backgroundExecutor) {
        mainExecutor = new MainThreadExecutor();
        this.backgroundExecutor = new BackgroundExecutor(backgroundExecutor);
    }

    public final void execute2(Runnable task) {
        backgroundExecutor.execute(task);
    }

    // Runs tasks on the main thread through the main looper's handler.
    private final class MainThreadExecutor implements Executor {
        @Override
        public void execute(@androidx.annotation.NonNull Runnable task) {
            // Posting queues the task for a later turn of the main loop, even when called from the
            // main thread.
            mainHandler.post(task);
        }
    }
}
