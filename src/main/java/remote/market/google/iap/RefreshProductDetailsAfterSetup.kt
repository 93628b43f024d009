/*
 * Delegates to refreshProductDetails, adding no checks of its own.
 */
package remote.market.google.iap

fun BillingController.refreshProductDetailsAfterSetup() {
    refreshProductDetails()
}
