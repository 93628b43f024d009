/*
 * Handles a failed asynchronous request to the Billing Override Service by reporting an error and
 * then running a completion action. The first constructor stores a BillingReporter and a Runnable.
 * OooO00o casts logger and onComplete back to exactly those types, so it expects an instance made
 * by the first constructor; the second constructor stores objects of other types in the same
 * fields.
 */
package app.billing.threads;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzcv;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.Objects;
import java.util.concurrent.TimeoutException;

/** Callback implementation for getting a Billing Override asynchronously from the Billing Override Service. */
public final class BillingOverrideCallback implements zzcv {
    public final int requestCode;
    public final Object listener;
    public final Object onComplete;
    public final Object logger;

    public BillingOverrideCallback(BillingReporter logger, int requestCode, listeners.BillingListener listener, Runnable onComplete) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.onComplete = onComplete;
        // Only this constructor rejects a null logger.
        this.logger = Objects.requireNonNull(logger);
    }

    public BillingOverrideCallback(final int requestCode, final coroutines.CoroutineContext coroutineContext, final stateflow.Listener listener, final tasks.Completion completion) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.onComplete = completion;
        this.logger = coroutineContext;
    }

    /**
     * Both branches pass the same first two arguments to reportError and differ only in the zzjd
     * reason and the log text; onComplete runs after either one.
     */
    public void OooO00o(Throwable th) {
        boolean timedOut = th instanceof TimeoutException;
        BillingReporter reporter = (BillingReporter) this.logger;
        if (timedOut) {
            reporter.reportError(28, com.android.billingclient.api.OooO0OO_2.OooOo00, zzjd.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT);
            zzc.OooO("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            reporter.reportError(28, com.android.billingclient.api.OooO0OO_2.OooOo00, zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION);
            zzc.OooO("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable) this.onComplete).run();
    }

}
