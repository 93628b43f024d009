/*
 * Fetches the billing config asynchronously and stores its country code on the controller.
 * onCountryCodeResult writes only on OK, so a failure keeps the previous value.
 */
package remote.market.google.iap

import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams

fun BillingController.requestCountryCode() {
    billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { result, info -> onCountryCodeResult(this, result, info) }
}

internal fun onCountryCodeResult(controller: BillingController, result: BillingResult, info: BillingConfig?) {
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        // A null config stores null.
        controller.countryCode = info?.countryCode
    }
}
