/*
 * Handles a purchases-updated callback from the billing client. Any delivered purchases go to
 * handlePurchases, and listeners hear the purchase status only when the code is OK. Every callback
 * reports its response code as the launch result, and a log line records the code, its name and
 * the purchase count.
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal fun BillingController.handlePurchasesUpdated(purchases: MutableList<Purchase>?, result: BillingResult) {
    // A null list skips both purchase handling and the status notice, but the launch result below
    // is still sent.
    purchases?.let {
        handlePurchases(it, false)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            notifyPurchaseStatus()
        }
    }

    notifyLaunchBillingResult(result.responseCode)

    // Codes not listed here map to an empty name, so the log still shows only the numeric code.
    val responseCodeMsg = when (result.responseCode) {
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "BillingResponseCode.SERVICE_TIMEOUT"
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "BillingResponseCode.FEATURE_NOT_SUPPORTED"
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "BillingResponseCode.SERVICE_DISCONNECTED"
        BillingClient.BillingResponseCode.OK -> "BillingResponseCode.OK"
        BillingClient.BillingResponseCode.NETWORK_ERROR -> "BillingResponseCode.NETWORK_ERROR"
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "BillingResponseCode.SERVICE_UNAVAILABLE"
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BillingResponseCode.BILLING_UNAVAILABLE"
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "BillingResponseCode.ITEM_UNAVAILABLE"
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "BillingResponseCode.DEVELOPER_ERROR"
        BillingClient.BillingResponseCode.ERROR -> "BillingResponseCode.ERROR"
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "BillingResponseCode.ITEM_ALREADY_OWNED"
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "BillingResponseCode.ITEM_NOT_OWNED"
        else -> ""
    }
    val responseMsg = result.debugMessage
    // A null list is logged as 0 purchases.
    log("onPurchasesUpdated -> code= ${result.responseCode}, codeMsg:$responseCodeMsg,  msg= ${responseMsg} , purchaseList: ${purchases?.size ?: 0}")
}
