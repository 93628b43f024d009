package paywall

import remote.market.iap.BillingResult
import remote.market.iap.IAPListener
import remote.market.iap.PurchaseResult

/**
 * Minimal piece (owned by the paywall work; the fuller copy, which reports purchases to the paywall
 * and to Adjust, waits in src/pending/java): keeps the last purchase result billing reports.
 */
class PaywallIapListener : IAPListener {
    @Volatile
    var lastResult: PurchaseResult? = null

    override fun onPurchaseStatus() {}

    override fun onPurchaseResult(result: BillingResult) {
        lastResult = result.purchaseResult
    }
}
