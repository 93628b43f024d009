/*
 * Carries one product's display data: id, formatted price, optional billing and trial periods, and
 * offer id.
 */
package remote.market.iap

data class BillingProductInfo (
        val productId: String,
        val formattedPrice: String,
        val billingPeriod: String?,
        val trialPeriod: String?,
        val offerId: String? = null
)
