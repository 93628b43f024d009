/*
 * Holds one paywall product: its code, kind and two product IDs.
 */
package paywall

data class PaywallProduct(
    val code: String,
    val ovProductId: String,
    val kind: ProductKind,
    val bvProductId: String,
)
