/*
 * Sends one list of purchases, or null, into a producer channel for a given product type. If the
 * billing client is not ready, null is sent at once. Otherwise the first query includes suspended
 * subscriptions. When that query returns FEATURE_NOT_SUPPORTED for subscriptions, a retry without
 * them is launched on the controller's scope. Each path sends once and closes the channel, and
 * awaitClose keeps the producer suspended until then.
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun BillingController.queryPurchasesInto(type: String,
                                    channel: ProducerScope<List<Purchase>?>)
{

    if (!billingClient.isReady) {

        channel.trySend(null)
        channel.close()

        log("queryPurchasesAsync fail -> billingClient.isReady: false")

        channel.awaitClose { }

        return
    }

    // The first attempt asks for suspended subscriptions; only the retry passes false.
    queryPurchases(type, this, channel, true)

    channel.awaitClose { }
}

private suspend fun queryPurchases(
    type: String, controller: BillingController,
    channel: ProducerScope<List<Purchase>?>,
    includeSuspended: Boolean
) {

    val queryPurchasesParams = QueryPurchasesParams.newBuilder().apply {
        // Suspended purchases are off by default and are switched on below only for subscriptions
        // on the first attempt.
        setIncludeSuspended(false)
        setProductType(type)
    }

    if (includeSuspended && type == BillingClient.ProductType.SUBS) {
        queryPurchasesParams.setIncludeSuspended(true)
    }

    controller.billingClient.queryPurchasesAsync(queryPurchasesParams.build()) { billingResult, purchasesList ->
        val responseCode = billingResult.responseCode
        val purchase = responseCode == BillingClient.BillingResponseCode.OK
        controller.log("queryPurchasesAsync(includeSuspended=$includeSuspended) -> responseCode: $responseCode，debugMessage:${billingResult.debugMessage}")

        // Retry without suspended subscriptions when the feature is not supported
        if (responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED && includeSuspended && type == BillingClient.ProductType.SUBS) {
            // The channel is left open here, and the relaunched query sends to it and closes it.
            controller.scope.launch { queryPurchases(type, controller, channel, false) }
            return@queryPurchasesAsync
        }

        // Null marks a non-OK response, so it is not confused with a successful empty list.
        channel.trySend(if (purchase) purchasesList else null)
        channel.close()
    }
}
