/*
 * Bridges a ProductDetailsCallback to a static batch handler. The constructor stores two raw
 * lists, a PrecisionType, a product id, an int type and the controller. Each response forwards all
 * of them, together with the BillingResult and the ProductDetailsResult, to
 * BillingController$queryProductDetailsAsync$1.onBatchResponse.
 */
package remote.market.google.iap;

import java.util.List;

import com.android.billingclient.api.BillingResult;

import billing.ProductDetailsCallback;
import billing.ProductDetailsResult;

import common.PrecisionType;

public final class ProductDetailsListener implements ProductDetailsCallback {
    public final PrecisionType listener;
    public final List productList;
    public final List products;
    public final String productId;
    public final int productType;
    public final BillingController controller;

    /**
     * The constructor takes its arguments in a different order from the handler call; the handler
     * receives productList, controller, productType, products, listener and productId, then the
     * response pair.
     */
    public ProductDetailsListener(List nickNames, PrecisionType precise, List ids, BillingController billingController, String str, int i) {
        this.productList = nickNames;
        this.controller = billingController;
        this.productType = i;
        this.products = ids;
        this.listener = precise;
        this.productId = str;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult resulte, ProductDetailsResult detailsResult) {
        BillingController$queryProductDetailsAsync$1.onBatchResponse(this.productList, this.controller, productType, this.products, listener, productId, resulte, detailsResult);
    }
}
