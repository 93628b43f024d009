package app.billing.threads;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

/**
 * Listener interface for handling product details query responses.
 */
public interface ProductDetailsListener {

    /**
     * Called when the product details query has been completed.
     *
     * @param billingResult The {@link BillingResult} of the query.
     * @param productDetailsList The product details returned by the query.
     */
    public abstract void onProductDetailsResponse(
            @NonNull BillingResult billingResult,
            @NonNull com.android.billingclient.api.QueryProductDetailsResult productDetailsList
    );
}
