/*
 * Callbacks for billing connection setup: one gets the setup result, the other signals that the
 * service disconnected.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

public interface BillingSetupListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(@NonNull BillingResult billingResult);
}
