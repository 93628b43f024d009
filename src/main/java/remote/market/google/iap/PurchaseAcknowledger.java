/*
 * Captures a controller, a purchase, a token and a flag at construction, so that a later
 * acknowledge callback can pass all four, plus the incoming BillingResult, to
 * BillingController.onAcknowledgeResult.
 */
package remote.market.google.iap;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class PurchaseAcknowledger {
    public final BillingController controller;
    public final Purchase purchase;
    public final String token;
    public final boolean flag;
    public PurchaseAcknowledger(BillingController controller, Purchase purchase, String str, boolean z) {
        this.controller = controller;
        this.purchase = purchase;
        this.token = str;
        this.flag = z;
    }

    /**
     * All fields are final, so each instance is bound to the single purchase it was built with.
     */
    public final void acknowledge(BillingResult resulte) {
        BillingController.onAcknowledgeResult(controller, purchase, token, flag, resulte);
    }
}
