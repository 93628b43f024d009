/*
 * Consumes a purchase by its token. launchConsumeFlow checks that the client is ready, that a
 * tracked purchase with this token has its first product in consumeSkus, and that
 * consumeFlowProcess is false, then calls consumeAsync. onConsumeResult removes every map entry
 * with that token on OK and reports the code either way.
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams

fun BillingController.launchConsumeFlow(purchaseToken: String?) {
    val matchesConsumableSku = skuPurchaseMap.values
        .any { it.purchaseToken == purchaseToken && it.products.first() in consumeSkus }
    if (!billingClient.isReady() || !matchesConsumableSku || consumeFlowProcess) {
        // Any failed check reports ERROR, with a null token sent as an empty string.
        notifyLaunchConsumeResult(purchaseToken.orEmpty(), BillingClient.BillingResponseCode.ERROR)
        return
    }
    billingFlowInProcess = true
    ConsumeParams.newBuilder().setPurchaseToken(purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")).build().also { params ->
        billingClient.consumeAsync(params) { result, token -> onConsumeResult(this, result, token) }
    }
}

internal fun onConsumeResult(controller: BillingController, result: BillingResult, purchaseToken: String) {
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        controller.skuPurchaseMap.filterValues { it.purchaseToken == purchaseToken }.forEach {
            controller.skuPurchaseMap.remove(it.key)
        }
    }
    controller.notifyLaunchConsumeResult(purchaseToken, result.responseCode)
}
