/*
 * Receives billing callbacks and passes them on to the listeners held in CastDeviceRegistry.
 * Purchase status changes refresh the purchase state, and product detail updates go out as
 * PRODUCT_DETAILS. Each purchase result is stored in the registry's lastTrace and broadcast as
 * PURCHASE; on success it is also reported to Adjust as a revenue event plus a per-SKU event. A
 * result without a SKU falls back to CastDeviceRegistry.lastProductId, which is cleared after
 * every result, so it has to be set before the result arrives for that fallback to apply.
 */
package paywall

import app.billing.SkuIds
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import pricing.microsToUnits
import remote.market.iap.BillingResult
import remote.market.iap.IAPListener
import remote.market.iap.IAPManager
import remote.market.iap.PurchaseResult

class PaywallIapListener : IAPListener {
    override fun onPurchaseStatus() {
        CastDeviceRegistry.refreshPurchaseState()
    }

    override fun onProductDetailsStatus() {
        for (listener in CastDeviceRegistry.listeners) {
            listener.onEvent(PaywallEvent.PRODUCT_DETAILS, Unit)
        }
    }

    override fun onPurchaseResult(result: BillingResult) {
        // Carries over the request from the previous trace and replaces only the result and SKU,
        // so the stored request is paired with this outcome.
        CastDeviceRegistry.lastTrace = PurchaseTrace(
            request = CastDeviceRegistry.lastTrace.request,
            result = result.purchaseResult,
            resultSku = result.sku,
        )
        val purchaseResult = result.purchaseResult
        // Listeners hear every billing result, failures included, before any tracking (PURCHASE:
        // the name the paywall's and the settings' view models read).
        for (listener in CastDeviceRegistry.listeners) {
            listener?.onEvent(PaywallEvent.PURCHASE, purchaseResult)
        }

        if (result.purchaseResult == PurchaseResult.SUCCESS) {
            // An empty SKU from billing falls back to lastProductId; if that is also null the
            // method returns early, which leaves the clearing below unneeded since lastProductId
            // is already null.
            val skuId =
                result.sku.takeIf { it.isNotEmpty() } ?: CastDeviceRegistry.lastProductId ?: return

            // Prefers the result's positive micros amount, else IAPManager's stored amount for the
            // SKU, then converts micros (millionths) to units, e.g. 4990000 becomes 4.99.
            val priceUnits =
                (result.priceMinAmountMicros.takeIf { it > 0L } ?: IAPManager.getPriceAmount(
                    skuId
                )).microsToUnits()

            // Currency likewise prefers the result's code and falls back to IAPManager's code for
            // the SKU.
            val currency =
                result.priceCurrencyCode.takeIf { it.isNotEmpty() } ?: IAPManager.getSkuCurrency(
                    skuId
                )

            // A zero or negative price sends no revenue event, but the per-SKU event below is
            // still tracked.
            if (priceUnits > 0.0) {
                val revenueEvent = AdjustEvent("2x58bg")
                revenueEvent.setRevenue(priceUnits, currency)
                Adjust.trackEvent(revenueEvent)
            }

            // Adjust event token for the purchased SKU
            val adjustToken = when (skuId) {
                // Each branch compares against the product ID the registry maps a SkuIds constant
                // to; the first match wins, and an unmatched SKU yields null and no event.
                CastDeviceRegistry.productIdOf(SkuIds.WEEK_TRIAL) -> "kw4r3f"
                CastDeviceRegistry.productIdOf(SkuIds.WEEK) -> "e83ww6"
                CastDeviceRegistry.productIdOf(SkuIds.MONTH) -> "o3k2u2"
                CastDeviceRegistry.productIdOf(SkuIds.MONTH_LEGACY) -> "xvxfgz"
                CastDeviceRegistry.productIdOf(SkuIds.MONTH_TRIAL) -> "2lanmg"
                CastDeviceRegistry.productIdOf(SkuIds.MONTH_HYBRID3) -> "iv834h"
                CastDeviceRegistry.productIdOf(SkuIds.YEAR_TRIAL) -> "94fhzh"
                CastDeviceRegistry.productIdOf(SkuIds.YEAR_TRIAL_LEGACY) -> "ydbzey"
                CastDeviceRegistry.productIdOf(SkuIds.YEAR) -> "7dxmam"
                CastDeviceRegistry.productIdOf(SkuIds.YEAR_HYBRID3) -> "gjr7e2"
                CastDeviceRegistry.productIdOf(SkuIds.SUB_LIFETIME) -> "bzbdpe"
                CastDeviceRegistry.productIdOf(SkuIds.SUB_LIFETIME_LEGACY) -> "ge6ql0"
                CastDeviceRegistry.productIdOf(SkuIds.SUB_LIFETIME_HYBRID3) -> "8fmbbz"
                CastDeviceRegistry.productIdOf(SkuIds.INAPP_DEFAULT) -> "ouuc0f"
                CastDeviceRegistry.productIdOf(SkuIds.INAPP_PRICE1) -> "4ugu9q"
                CastDeviceRegistry.productIdOf(SkuIds.INAPP_PRICE2) -> "12l323"
                else -> null
            }

            adjustToken?.let {
                Adjust.trackEvent(AdjustEvent(it))
            }
        }

        // Clearing here keeps a later result that has no SKU from being credited to this
        // purchase's product.
        CastDeviceRegistry.lastProductId = null
    }
}
