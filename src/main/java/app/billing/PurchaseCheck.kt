/*
 * Result of a purchase check: either an allowed request with its exact-offer flag, or a blocked
 * reason.
 */
package app.billing

import paywall.PaywallBlockedReason as PurchaseFailureReason

sealed interface PurchaseCheck {
    data class Allowed(
        val request: ConfiguredPurchaseRequest,
        val requireExactOffer: Boolean
    ) : PurchaseCheck

    data class Blocked(
        val reason: PurchaseFailureReason
    ) : PurchaseCheck
}
