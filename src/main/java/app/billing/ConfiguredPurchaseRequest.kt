/*
 * Carries the product id and optional offer id for one purchase launch.
 */
package app.billing

data class ConfiguredPurchaseRequest(
    val productId: String,
    val offerId: String?
)
