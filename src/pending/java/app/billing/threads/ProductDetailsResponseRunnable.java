/*
 * Runnable for a product-details request that ran out of time. It logs a failure through the
 * billing client with code 7 and an async-timeout reason. It then passes the listener the same
 * billing result along with a ProductDetailsResult.
 */
package app.billing.threads;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;

public final class ProductDetailsResponseRunnable implements Runnable {
    public final BillingClientImpl billingClient;
    public final ProductDetailsListener listener;

    /**
     * Both references are stored as given, with no null check; run uses both without guarding.
     */
    public ProductDetailsResponseRunnable(BillingClientImpl billingClient, final ProductDetailsListener listener) {

        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Timed out: log the failure and deliver an empty result
        billingClient.logFailure(7, com.android.billingclient.api.OooO0OO_2.OooOO0O, zzjd.EXECUTE_ASYNC_TIMEOUT);
        com.google.android.gms.internal.play_billing.OooO0oO_2 sharedInstance = zzbw.Oooo0OO;
        com.google.android.gms.internal.play_billing.OooOO0_2 emptyList = com.google.android.gms.internal.play_billing.OooOO0_2.Oooo0oO;
        // One shared list object fills both parts of the result, and the billing result is the one
        // just logged.
        listener.onProductDetailsResponse(com.android.billingclient.api.OooO0OO_2.OooOO0O, new ProductDetailsResult(emptyList, emptyList));
        return;
    }
}
