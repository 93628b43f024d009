package app.billing

import paywall.ProductKind

/** A product offered on the paywall. */
data class PaywallProduct(
    val code: String,
    val ovProductId: String,
    val kind: ProductKind,
    val bvProductId: String,
)
