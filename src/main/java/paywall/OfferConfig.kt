/*
 * Pairs an offer plan with the optional product code that offer sells.
 */
package paywall

import java.io.Serializable

data class OfferConfig(
    val plan: OfferPlan,
    val productCode: String?,
) : Serializable
