package remote.market.google.iap

import app.billing.threads.CountryInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

fun BillingController.requestCountryCode() {
    billingClient.queryBillingConfig { result, info -> onCountryCodeResult(this, result, info) }
}

internal fun onCountryCodeResult(controller: BillingController, result: BillingResult, info: CountryInfo?) {
    // Any non-OK result keeps the previous countryCode; OK with null info clears it.
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        controller.countryCode = info?.countryCode
    }
}
