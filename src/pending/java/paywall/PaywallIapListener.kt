package paywall

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import pricing.microsToUnits
import remote.market.iap.BillingResult
import remote.market.iap.IAPListener
import remote.market.iap.IAPManager
import remote.market.iap.PurchaseResult

class PaywallIapListener : IAPListener {
    override fun onPurchaseStatus() {
        PaywallManager.refreshPurchaseState()
    }

    override fun onProductDetailsStatus() {
        for (listener in PaywallManager.listeners) {
            listener.onEvent(PaywallEvent.PRODUCT_DETAILS, Unit)
        }
    }

    override fun onPurchaseResult(result: BillingResult) {
        // Keeps the request from the previous trace and replaces only the result and SKU.
        PaywallManager.lastPurchaseTrace = PurchaseTrace(
            request = PaywallManager.lastPurchaseTrace.request,
            result = result.purchaseResult,
            resultSku = result.getSku(),
        )
        val purchaseResult = result.purchaseResult
        // Listeners hear every billing result, failures included, before any tracking.
        for (listener in PaywallManager.listeners) {
            listener?.onEvent(PaywallEvent.BILLING_RESULT, purchaseResult)
        }

        if (result.purchaseResult == PurchaseResult.SUCCESS) {
            // Falls back to the pending SKU when the result has none. With neither, the method
            // returns early, so pendingSku is not cleared.
            val skuId =
                result.getSku().takeIf { it.isNotEmpty() } ?: PaywallManager.pendingSku ?: return

            // A non-positive amount falls back to the catalog price. For example, 4,990,000 micros
            // becomes 4.99.
            val priceUnits =
                (result.getPriceMinAmountMicros().takeIf { it > 0L } ?: IAPManager.getPriceAmount(
                    skuId
                )).microsToUnits()

            val currency =
                result.getPriceCurrencyCode().takeIf { it.isNotEmpty() } ?: IAPManager.getSkuCurrency(
                    skuId
                )

            // Revenue is sent only for a positive price.
            if (priceUnits > 0.0) {
                val revenueEvent = AdjustEvent("2x58bg")
                revenueEvent.setRevenue(priceUnits, currency)
                Adjust.trackEvent(revenueEvent)
            }

            // Adjust event token for the purchased SKU
            val adjustToken = when (skuId) {
                // A SKU with no match sends no per-SKU event, but revenue above is still tracked.
                PaywallManager.skuId(Sku.WEEK_TRIAL) -> "kw4r3f"
                PaywallManager.skuId(Sku.WEEK) -> "e83ww6"
                PaywallManager.skuId(Sku.MONTH) -> "o3k2u2"
                PaywallManager.skuId(Sku.MONTH_LEGACY) -> "xvxfgz"
                PaywallManager.skuId(Sku.MONTH_TRIAL) -> "2lanmg"
                PaywallManager.skuId(Sku.MONTH_HYBRID3) -> "iv834h"
                PaywallManager.skuId(Sku.YEAR_TRIAL) -> "94fhzh"
                PaywallManager.skuId(Sku.YEAR_TRIAL_LEGACY) -> "ydbzey"
                PaywallManager.skuId(Sku.YEAR) -> "7dxmam"
                PaywallManager.skuId(Sku.YEAR_HYBRID3) -> "gjr7e2"
                PaywallManager.skuId(Sku.SUB_LIFETIME) -> "bzbdpe"
                PaywallManager.skuId(Sku.SUB_LIFETIME_LEGACY) -> "ge6ql0"
                PaywallManager.skuId(Sku.SUB_LIFETIME_HYBRID3) -> "8fmbbz"
                PaywallManager.skuId(Sku.INAPP_DEFAULT) -> "ouuc0f"
                PaywallManager.skuId(Sku.INAPP_PRICE1) -> "4ugu9q"
                PaywallManager.skuId(Sku.INAPP_PRICE2) -> "12l323"
                else -> null
            }

            adjustToken?.let {
                Adjust.trackEvent(AdjustEvent(it))
            }
        }

        // Cleared after failed results too, so a later result cannot reuse a stale SKU.
        PaywallManager.pendingSku = null
    }
}
