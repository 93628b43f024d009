package app.billing.threads;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

/**
 * Listener interface for monitoring the billing client's connection state.
 */
public interface BillingClientStateListener {

    /**
     * Called when setup of the billing client has finished.
     *
     * @param result The BillingResult containing the outcome of the connection setup.
     */
    void onBillingSetupFinished(@NonNull BillingResult result);

    /**
     * Called when the connection to the billing service has been lost.
     */
    void onBillingServiceDisconnected();
}
