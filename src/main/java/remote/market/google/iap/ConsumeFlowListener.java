/*
 * Holds a BillingController so that a consume result and its string can be passed, unchanged, to
 * LaunchConsumeFlowKt.onConsumeResult.
 */
package remote.market.google.iap;

import com.android.billingclient.api.BillingResult;

public final class ConsumeFlowListener {
    public final BillingController controller;

    public ConsumeFlowListener(BillingController billingController) {
        this.controller = billingController;
    }
    public final void consume(BillingResult resulte, String scope) {
        LaunchConsumeFlowKt.onConsumeResult(controller, resulte, scope);
    }
}
