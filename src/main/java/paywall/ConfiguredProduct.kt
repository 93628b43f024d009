/*
 * Holds one paywall product: its catalog code, billing id, kind and store details.
 */
package paywall

import remote.market.iap.BillingProductInfo

data class ConfiguredProduct(
    val code: String,
    val billingId: String?,
    val kind: ProductKind,
    val storeInfo: BillingProductInfo?,
)
