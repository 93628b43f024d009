/*
 * Callback delivering a billing result and a non-null list of purchases in answer to a purchases
 * query.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list);
}
