/*
 * Runnable that, when run, cancels a still-running Future with interruption, logs that under the
 * BillingClient tag, then runs the optional follow-up action.
 */
package app.billing.threads;

import com.google.android.gms.internal.play_billing.zzc;

import java.util.concurrent.Future;

public final class FutureTimeoutRunnable implements Runnable {

    public final Future future;
    public final Runnable timeoutAction;

    public FutureTimeoutRunnable(final Future future, final Runnable timeoutAction) {
        this.future = future;
        this.timeoutAction = timeoutAction;
    }

    @Override
    public final void run() {
        // A finished or cancelled future is left alone. Cancelling makes the future done, so any
        // later run does nothing.
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            zzc.OooO0oo("BillingClient", "Async task is taking too long, cancel it!");
            if (timeoutAction != null) {
                timeoutAction.run();
            }
        }
    }
}
