/*
 * Pairs a purchase request with its billing result and SKU; every field is optional.
 */
package paywall

import remote.market.iap.PurchaseResult

data class PurchaseTrace(
    val request: ConfiguredPurchaseRequest? = null,
    val result: PurchaseResult? = null,
    val resultSku: String? = null,
)
