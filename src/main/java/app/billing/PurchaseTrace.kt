package app.billing

import remote.market.iap.PurchaseResult

/** Request of a purchase together with its result. */
data class PurchaseTrace(
    val request: ConfiguredPurchaseRequest? = null,
    val result: PurchaseResult? = null,
    val resultSku: String? = null,
) {
    /**
     * Keeps the request and replaces only the result and its SKU.
     */
    fun withResult(result: PurchaseResult?, sku: String?) =
        copy(result = result, resultSku = sku)
}
