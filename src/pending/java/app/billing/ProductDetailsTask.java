/*
 * Reports an async timeout for a product details query by logging the failure with code 7 through
 * the connection.
 */
package app.billing;

import com.android.billingclient.api.OooO0OO_2;
import com.google.android.gms.internal.play_billing.OooOO0_2;
import com.google.android.gms.internal.play_billing.zzjd;

public final class ProductDetailsTask implements Runnable {
    public final BillingConnection client;
    public final ProductDetailsResponseListener listener;

    public ProductDetailsTask(BillingConnection client, ProductDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }


    @Override // java.lang.Runnable
    public final void run() {
        client.logFailure(7, OooO0OO_2.OooOO0O, zzjd.EXECUTE_ASYNC_TIMEOUT);
        // The listener then gets the same result constant, with a QueryResult built from two
        // identical values.
        listener.onProductDetailsResponse(OooO0OO_2.OooOO0O, new QueryResult(OooOO0_2.Oooo0o0, OooOO0_2.Oooo0o0));
    }
}
