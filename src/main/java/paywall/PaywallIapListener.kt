package paywall

import remote.market.iap.BillingResult
import remote.market.iap.IAPListener
import remote.market.iap.PurchaseResult

/**
 * Minimal piece (owned by the paywall work; the fuller copy, which also reports purchases to
 * Adjust, waits in src/pending/java): keeps the last purchase result billing reports and tells the
 * paywall hub's listeners the paid state, new product details and each purchase result.
 */
class PaywallIapListener : IAPListener {
    @Volatile
    var lastResult: PurchaseResult? = null

    override fun onPurchaseStatus() {
        CastDeviceRegistry.refreshPurchaseState()
    }

    override fun onProductDetailsStatus() {
        for (listener in CastDeviceRegistry.listeners) {
            listener.onEvent(PaywallEvent.PRODUCT_DETAILS, Unit)
        }
    }

    override fun onPurchaseResult(result: BillingResult) {
        lastResult = result.purchaseResult
        // Keeps the request from the previous trace and replaces only the result and SKU.
        CastDeviceRegistry.lastTrace = PurchaseTrace(
            request = CastDeviceRegistry.lastTrace.request,
            result = result.purchaseResult,
            resultSku = result.sku,
        )
        // Listeners hear every billing result, failures included (PURCHASE: the name they read).
        for (listener in CastDeviceRegistry.listeners) {
            listener.onEvent(PaywallEvent.PURCHASE, result.purchaseResult)
        }
    }
}
