/*
 * Holds one purchase's order id, numeric state and two flags, all defaulted.
 */
package remote.market.iap

data class PurchaseInfo(
    val orderId: String = "",
    val purchaseState: Int = 0,
    val isAcknowledged: Boolean = false,
    val isAutoRenewing: Boolean = false
)
