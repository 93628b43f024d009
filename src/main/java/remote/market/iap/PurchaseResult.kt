/*
 * Lists three outcomes: success, cancellation by the user, or failure.
 */
package remote.market.iap

enum class PurchaseResult {
    SUCCESS,
    USER_CANCELLED,
    FAILED
}
