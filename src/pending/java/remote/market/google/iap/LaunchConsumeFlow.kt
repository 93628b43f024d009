package remote.market.google.iap

import app.billing.threads.StringHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

fun BillingController.launchConsumeFlow(purchaseToken: String?) {
    val matchesConsumableSku = skuPurchaseMap.values
        .any { it.purchaseToken == purchaseToken && it.products.first() in consumeSkus }
    // Reports ERROR without consuming when the client is not ready, no stored consumable matches
    // the token, or consumeFlowProcess is set.
    if (!billingClient.isReady() || !matchesConsumableSku || consumeFlowProcess) {
        notifyLaunchConsumeResult(purchaseToken, BillingClient.BillingResponseCode.ERROR)
        return
    }
    billingFlowInProcess = true
    StringHolder().also { params ->
        params.token = purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        billingClient.consumeAsync(params) { result, token -> onConsumeResult(this, result, token) }
    }
}

internal fun onConsumeResult(controller: BillingController, result: BillingResult, purchaseToken: String) {
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        // filterValues builds a copy, so removing from the map inside forEach is allowed; failures
        // keep the entries.
        controller.skuPurchaseMap.filterValues { it.purchaseToken == purchaseToken }.forEach {
            controller.skuPurchaseMap.remove(it.key)
        }
    }
    controller.notifyLaunchConsumeResult(purchaseToken, result.responseCode)
}
