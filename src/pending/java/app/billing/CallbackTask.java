/*
 * Runs one of two deferred actions chosen by kind. Kind 0 reports an async timeout for a purchases
 * query. Any other kind runs a Callable and completes a task with what it returns or throws.
 */
package app.billing;

import com.android.billingclient.api.OooO0OO_2;
import com.google.android.gms.internal.play_billing.OooOO0_2;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;
import tasks2.CompletableTask;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackTask(int type, Object target, Object argument) {
        this.kind = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            // Here target must be a BillingConnection and argument a PurchasesResponseListener, or
            // the casts throw. The failure is logged with code 9 before the listener receives the
            // same result constant.
            case 0:
                ((BillingConnection) target).logFailure(9, OooO0OO_2.OooOO0O, zzjd.EXECUTE_ASYNC_TIMEOUT);
                ((PurchasesResponseListener) argument).onPurchasesResponse(OooO0OO_2.OooOO0O, OooOO0_2.Oooo0o0);
                return;
            default:
                // For every kind other than 0, target must be a CompletableTask and argument a
                // Callable.
                CompletableTask completable = (CompletableTask) target;
                try {
                    completable.setResult(((Callable) argument).call());
                } catch (Exception e) {
                    completable.setException(e);
                } catch (Throwable t) {
                    completable.setException(new RuntimeException(t));
                }
        }
    }
}
