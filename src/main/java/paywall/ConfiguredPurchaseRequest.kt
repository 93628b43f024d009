/*
 * Carries the product id and optional offer id sent for a purchase.
 */
package paywall

data class ConfiguredPurchaseRequest(
    val productId: String,
    val offerId: String?,
)
