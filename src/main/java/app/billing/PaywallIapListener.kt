/*
 * Relays billing callbacks to every entry in CastListeners.listeners and reports successful
 * purchases to Adjust. onPurchaseResult records the result in CastListeners.purchaseTrace before
 * notifying listeners. On success it resolves the product code, sends a revenue event when the
 * price is positive and a per-product event, and finally clears CastListeners.lastSku.
 * onPurchaseStatus is delegated to CastListeners.
 */
package app.billing

import app.support.nanosToMillis as microsToPrice
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import remote.market.iap.BillingResult
import remote.market.iap.IAPListener
import remote.market.iap.IAPManager
import remote.market.iap.PurchaseResult

/** Forwards billing callbacks to the listeners and reports successful purchases to Adjust. */
class PaywallIapListener : IAPListener {
    override fun onProductDetailsStatus() {
        for (listener in CastListeners.listeners) {
            listener.onEvent(StatusEvent.PRODUCT_DETAILS, Unit)
        }
    }

    override fun onPurchaseResult(result: BillingResult) {
        // Keeps the stored request and replaces only result and sku before listeners run, so a
        // listener reading the trace sees this result.
        CastListeners.purchaseTrace = CastListeners.purchaseTrace.copy(
            result = result.purchaseResult,
            resultSku = result.sku,
        )
        val purchaseResult = result.purchaseResult
        for (listener in CastListeners.listeners) {
            listener?.onEvent(StatusEvent.BILLING_RESULT, purchaseResult)
        }
        if (result.purchaseResult == PurchaseResult.SUCCESS) {
            // An empty sku falls back to lastSku; the early return happens only when lastSku is
            // already null, so skipping the reset below loses nothing.
            val sku = result.sku.ifEmpty { CastListeners.lastSku } ?: return
            // Uses the result's minimum price when positive, otherwise IAPManager's price amount
            // for the sku.
            val price = microsToPrice(
                result.priceMinAmountMicros.takeIf { it > 0 } ?: IAPManager.getPriceAmount(sku)
            )
            val currency = result.priceCurrencyCode.ifEmpty { IAPManager.getSkuCurrency(sku) }

            // A zero price skips only the revenue event; the per-product event below is still
            // sent.
            if (price > 0.0) {
                AdjustEvent("YOUR_ADJUST_REVENUE_EVENT_TOKEN").apply { setRevenue(price, currency) }.also(Adjust::trackEvent)
            }

            // Branches are checked in order against each slot's product id, so the first matching
            // slot decides the token; an unknown sku sends nothing.
            when (sku) {
                ProductCatalog.getProductIdForSlot(ProductSlot.WEEK_TRIAL) -> "YOUR_ADJUST_WEEK_TRIAL_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.WEEK) -> "YOUR_ADJUST_WEEK_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.MONTH) -> "YOUR_ADJUST_MONTH_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.MONTH_LEGACY) -> "YOUR_ADJUST_MONTH_LEGACY_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.MONTH_TRIAL) -> "YOUR_ADJUST_MONTH_TRIAL_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.MONTH_HYBRID3) -> "YOUR_ADJUST_MONTH_HYBRID3_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.YEAR_TRIAL) -> "YOUR_ADJUST_YEAR_TRIAL_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.YEAR_TRIAL_LEGACY) -> "YOUR_ADJUST_YEAR_TRIAL_LEGACY_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.YEAR) -> "YOUR_ADJUST_YEAR_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.YEAR_HYBRID3) -> "YOUR_ADJUST_YEAR_HYBRID3_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.SUB_LIFETIME) -> "YOUR_ADJUST_SUB_LIFETIME_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.SUB_LIFETIME_LEGACY) -> "YOUR_ADJUST_SUB_LIFETIME_LEGACY_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.SUB_LIFETIME_HYBRID3) -> "YOUR_ADJUST_SUB_LIFETIME_HYBRID3_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.INAPP_DEFAULT) -> "YOUR_ADJUST_INAPP_DEFAULT_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.INAPP_PRICE1) -> "YOUR_ADJUST_INAPP_PRICE1_EVENT_TOKEN"
                ProductCatalog.getProductIdForSlot(ProductSlot.INAPP_PRICE2) -> "YOUR_ADJUST_INAPP_PRICE2_EVENT_TOKEN"
                else -> null
            }?.let { token -> AdjustEvent(token).also(Adjust::trackEvent) }
        }
        // Cleared after every result, success or not, so a later result with an empty sku cannot
        // reuse this one.
        CastListeners.lastSku = null
    }

    override fun onPurchaseStatus() = CastListeners.onPurchaseStatus()
}
