/*
 * Holds one product's code, billing id, kind and optional store details.
 */
package app.billing

import paywall.ProductKind

import remote.market.iap.BillingProductInfo

data class ConfiguredProduct(
    val code: String,
    val billingId: String?,
    val kind: ProductKind,
    val storeInfo: BillingProductInfo?
)
