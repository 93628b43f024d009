/*
 * A single Runnable that serves two jobs, picked by which constructor was used. Kind 0 reports an
 * async execution timeout to a billing client and its setup listener. Kind 1 delivers a finished
 * Task to an ExecutorCompleteDispatcher's listener. The owner and callback fields hold different
 * types for each kind and are cast back in the matching run path.
 */
package app.billing.threads;

import app.tasks2.ExecutorCompleteDispatcher;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO0OO_2;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import remote.market.google.iap.BillingSetupListener;

/*
    Execute Timeout:        kind == 0
    Execute with Callback:  kind == 1
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object callback;

    // For Execute Timeout
    public DispatchRunnable(
            final BillingClientImpl owner0,
            final BillingSetupListener callback0) {
        this.kind = 0;
        this.owner = owner0;
        this.callback = callback0;
    }

    // Dispatches by kind
    @Override
    public void run() {
        // Any kind other than 0 takes the callback path.
        switch (kind) {
            case 0:
                runTimeout();
                break;
            default:
                runCallback();
                break;
        }
    }

    // For Execute with Callback
    public DispatchRunnable(
            final ExecutorCompleteDispatcher owner0,
            final Task task) {
        this.kind = 1;
        this.owner = task;
        // A null dispatcher fails here at construction, not later when run casts and locks on it.
        Objects.requireNonNull(owner0);
        this.callback = owner0;
    }

    private void runTimeout() {
        zzjd file = zzjd.EXECUTE_ASYNC_TIMEOUT;
        final BillingResult clearBilling = OooO0OO_2.OooOO0O;
        final BillingClientImpl delegate0 = (BillingClientImpl) this.owner;
        // The timeout is logged with the EXECUTE_ASYNC_TIMEOUT reason code before the listener
        // hears of it.
        delegate0.logFailure(13,clearBilling,file);
        final BillingSetupListener callback0 = (BillingSetupListener) this.callback;
        callback0.onSetupFinished(clearBilling,null);
    }

    private void runCallback() {
        final ExecutorCompleteDispatcher executor = (ExecutorCompleteDispatcher) this.callback;
        // The listener runs while holding the dispatcher's lock, so it cannot overlap other code
        // that synchronizes on that lock.
        synchronized (executor.lock) {
            executor.listener.onComplete((Task) this.owner);
        }
    }

}
