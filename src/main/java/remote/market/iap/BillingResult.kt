/*
 * Mutable outcome of a purchase for one sku; offer, price bounds and currency default to empty or
 * zero.
 */
package remote.market.iap

data class BillingResult(
        var purchaseResult: PurchaseResult,
        var sku: String,
        var offerId: String = "",
        var priceMinAmountMicros: Long = 0L,
        var priceMaxAmountMicros: Long = 0L,
        var priceCurrencyCode: String = ""
)
