/*
 * Implements a one-shot Task whose outcome is a result, an exception or a cancellation, recorded
 * at most once under the lock. Completion methods record the outcome and then call
 * listeners.flush; every listener or continuation registration adds a callback to the same queue
 * and then calls notifyIfCompleted, so registrations made before and after completion both reach
 * flush. Readers check completion and cancellation before returning the result or rethrowing the
 * exception.
 */
package tasks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class CompletableTask<TResult> extends Task<TResult> {

    /**
     * Guards completed, result and exception; canceled is written under it but is also volatile so
     * OooOO0o can read it without locking.
     */
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    /**
     * Set by whichever of trySetResult, setResult, setException or trySetCancelled runs first; no
     * code path sets it back to false.
     */
    public boolean completed;
    public volatile boolean canceled;
    @Nullable
    public Object result;
    public Exception exception;

    @Override
    public final boolean OooOOO() {
        synchronized (lock) {
            return completed && !canceled && exception == null;
        }
    }

    @Override
    public final boolean OooOOO0() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean OooOO0o() {
        return canceled;
    }

    @Override
    public final TResult OooOO0() {
        synchronized (lock) {
            Preconditions.OooOO0("Task is not yet complete", completed);
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null){
                throw new RuntimeExecutionException(exception);
            }
            return (TResult) result;
        }
    }

    @Override
    public final Object OooOO0O() throws Throwable {
            synchronized (lock) {
                Preconditions.OooOO0("Task is not yet complete", completed);
                if (canceled) {
                    throw new CancellationException("Task is already canceled.");
                }
                if (IOException.class.isInstance(exception)) {
                    throw (Throwable) IOException.class.cast(exception);
                }
                if (exception != null){
                    throw new RuntimeExecutionException(exception);
                }
                return result;
            }
    }

    @Override
    @Nullable
    public final Exception OooO() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    @NonNull
    public final CompletableTask OooO0o(@NonNull Executor executor, @NonNull OnSuccessListener listener) {
        SuccessCallback callback = new SuccessCallback(executor, listener);
        listeners.add(callback);
        notifyIfCompleted();
        return this;
    }

    @Override
    @NonNull
    public final CompletableTask OooO0Oo(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        FailureCallback callback = new FailureCallback(executor, listener);
        listeners.add(callback);
        notifyIfCompleted();
        return this;
    }

    @Override
    @NonNull
    public final void OooO0OO(@NonNull Executor executor, @NonNull OnCompleteListener listener) {
        CompleteCallback callback = new CompleteCallback(executor, listener);
        listeners.add(callback);
        notifyIfCompleted();
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> OooO0oO(@NonNull Executor executor, @NonNull com.google.android.gms.tasks.Continuation<TResult, TContinuationResult> continuation) {
        // Returns the new task handed to the callback rather than this, so callers chain on that
        // new task.
        CompletableTask<TContinuationResult> task = new CompletableTask<>();
        ContinuationCallback callback = new ContinuationCallback(executor, continuation, task);
        listeners.add(callback);
        notifyIfCompleted();
        return task;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> OooO0oo(@NonNull Executor executor, @NonNull com.google.android.gms.tasks.Continuation<TResult, Task<TContinuationResult>> continuation) {
        CompletableTask task = new CompletableTask<>();
        TaskContinuationCallback callback = new TaskContinuationCallback(executor, continuation, task);
        listeners.add(callback);
        notifyIfCompleted();
        return task;
    }

    @NonNull
    public final CompletableTask addFailureListenerMain(@NonNull OnFailureListener listener) {
        OooO0Oo(TaskExecutors.OooO00o, listener);
        return this;
    }

    @Override
    @NonNull
    public final void OooO00o(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        CanceledCallback callback = new CanceledCallback(executor, listener);
        listeners.add(callback);
        notifyIfCompleted();
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> OooOOOO(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        CompletableTask<TContinuationResult> task = new CompletableTask();
        SuccessContinuationCallback callback = new SuccessContinuationCallback(executor, continuation, task);
        listeners.add(callback);
        notifyIfCompleted();
        return task;
    }

    @Override
    @NonNull
    public final CompletableTask OooO0o0(@NonNull OnSuccessListener listener) {
        OooO0o(TaskExecutors.OooO00o, listener);
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> OooO0O0(@NonNull OnCompleteListener<TResult> listener) {
        OooO0OO(TaskExecutors.OooO00o, listener);
        return this;
    }

    /**
     * Returns false and changes nothing when the task is already complete in any way, including
     * canceled. Example: trySetResult(a) then trySetResult(b) returns true then false, and the
     * result stays a.
     */
    public final boolean trySetResult(@Nullable Object result) {
        synchronized (lock) {
            if (completed) {
                return false;
            } else {
                completed = true;
                this.result = result;
            }
        }
        // flush is called after the synchronized block ends, so the lock is not held while it
        // runs.
        listeners.flush(this);
        return true;
    }

    public final void setResult(@Nullable Object result) {
        synchronized (lock) {
            if (completed) throw DuplicateTaskCompletionException.OooO00o(this);
            completed = true;
            this.result = result;
        }
        listeners.flush(this);
    }

    public final void setException(@NonNull Exception e) {
        // If Preconditions.OooO throws, it does so before completed is set, leaving the task
        // incomplete.
        Preconditions.OooO(e, "Exception must not be null");
        synchronized (lock) {
            if (completed) throw DuplicateTaskCompletionException.OooO00o(this);
            completed = true;
            exception = e;
        }
        listeners.flush(this);
    }

    public final void notifyIfCompleted() {
        // The lock guards only the read of completed; flush is called outside it, and nothing is
        // flushed while the task is still pending.
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        listeners.flush(this);
    }

    /**
     * Cancellation sets completed as well as canceled, so later setResult or setException calls
     * throw, trySetResult returns false and OooOOO reports false.
     */
    public final void trySetCancelled() {
        synchronized (lock) {
            if (!completed) {
                completed = true;
                canceled = true;
            } else {
                return;
            }
        }
        listeners.flush(this);
    }
}
