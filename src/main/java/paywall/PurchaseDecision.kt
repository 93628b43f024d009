/*
 * Outcome of a purchase check: an allowed request or a blocked reason.
 */
package paywall

sealed interface PurchaseDecision {
    data class Allowed(val request: ConfiguredPurchaseRequest, val requireExactOffer: Boolean) : PurchaseDecision
    data class Blocked(val reason: PaywallBlockedReason) : PurchaseDecision
}
