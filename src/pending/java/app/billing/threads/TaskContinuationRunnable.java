/*
 * Runnable with two behaviours, chosen by which constructor built it. The timeout path logs a
 * failure with code 9 through the billing client and gives a callback a fixed result and list. The
 * continuation path passes a source Task's value to a handler's continuation and forwards the
 * returned task's outcome to that handler. The meaning and type of target and argument depend on
 * type.
 */
package app.billing.threads;

import app.tasks2.DirectExecutor;
import app.tasks2.SuccessContinuationHandler;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.Objects;
import java.util.concurrent.CancellationException;

public final class TaskContinuationRunnable implements Runnable  {

    // 0: async timeout of a billing call, 1: task continuation
    public final int type;

    public final Object target;
    public final Object argument;

    public TaskContinuationRunnable(BillingClientImpl billingClient,
                                    final ResultCallback2 listener) {
        // Type 0: target is the billing client and argument is the callback, matching the casts in
        // run.
        type = 0;
        this.target = billingClient;
        this.argument = listener;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;

        // Any type other than 0 takes the continuation path; only the task constructor sets it, to
        // 1.
        switch (type) {
            case 0:
                // Timed out: log the failure and deliver an empty result
                ((BillingClientImpl) target).logFailure(9, com.android.billingclient.api.OooO0OO_2.OooOO0O, zzjd.EXECUTE_ASYNC_TIMEOUT);
                com.google.android.gms.internal.play_billing.OooO0oO_2 sharedInstance = zzbw.Oooo0OO;
                ((ResultCallback2) argument).onResponse(com.android.billingclient.api.OooO0OO_2.OooOO0O, com.google.android.gms.internal.play_billing.OooOO0_2.Oooo0oO);
                return;

            default:
                SuccessContinuationHandler handler = (SuccessContinuationHandler) argument;
                final Task task;
                try {
                    // Failures from reading the source task or from the continuation become
                    // handler callbacks instead of propagating out of run.
                    task = handler.continuation.then(((Task) target).OooOO0());
                } catch (RuntimeExecutionException e) {
                    // The wrapper's cause is reported when it is an Exception; otherwise the
                    // wrapper itself is.
                    if (e.getCause() instanceof Exception) {
                        handler.onFailure((Exception) e.getCause());
                        return;
                    }
                    handler.onFailure(e);
                    return;
                } catch (CancellationException e) {
                    handler.onCancellation();
                    return;
                } catch (Exception e) {
                    handler.onFailure(e);
                    return;
                }
                // There is no task to listen to, so a null result is reported as a failure.
                if (task == null)
                {
                    handler.onFailure(new NullPointerException("Continuation returned null"));
                    return;

                }
                // Forward the continuation task's outcome to the handler
                DirectExecutor executor = TaskExecutors.OooO0O0;
                // The handler is registered through three methods, all with the same executor, so
                // the new task's outcome reaches it.
                task.OooO0o(executor, handler);
                task.OooO0Oo(executor, handler);
                task.OooO00o(executor, handler);
                return;
        }

    }

    public TaskContinuationRunnable(SuccessContinuationHandler handler, Task task) {
        type = 1;
        this.target = task;
        // A null handler fails here at construction instead of later inside run.
        Objects.requireNonNull(handler);
        this.argument = handler;
    }
}
