/*
 * Delegates to refreshPurchases, adding no checks of its own.
 */
package remote.market.google.iap

fun BillingController.refreshPurchasesAfterSetup() {
    refreshPurchases()
}
