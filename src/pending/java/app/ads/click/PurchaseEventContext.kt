/*
 * Immutable record of a purchase's plan, optional source and position, and remove-ads flag.
 */
package app.ads.click

import app.billing.SubscriptionPlan

data class PurchaseEventContext(
    val type: SubscriptionPlan,
    val source: String?,
    val position: String?,
    val removeAds: Boolean
)
