package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;


/**
 * Hands each completed task to the given executor, so the follow-up work runs on a thread the
 * executor picks.
 */
public final class ExecutorCompleteDispatcher implements CompletionHandler {
    public final Executor executor;
    public final Object lock = new Object();
    public final OnCompleteListener listener;

    public ExecutorCompleteDispatcher(@NonNull Executor executor2, @NonNull OnCompleteListener onCompleteListener) {
        this.executor = executor2;
        this.listener = onCompleteListener;
    }

    @Override
    public final void handleComplete(@NonNull Task task) {
        // Acquires and releases the lock before handing the task to the executor.
        synchronized (this.lock) {
        }
        // A new runnable is posted for every completion. If the executor rejects it, the exception
        // reaches the caller of handleComplete.
        // Un-merged from the minifier-merged app.billing.threads.DispatchRunnable (its
        // completion case): completion is delivered while holding the dispatcher's lock.
        this.executor.execute(() -> {
            synchronized (this.lock) {
                this.listener.onComplete(task);
            }
        });
    }
}
