/*
 * Passes the result of a billing setup call and its BillingConfig, unchanged, to
 * RequestCountryCodeKt.onCountryCodeResult, together with the BillingController given at
 * construction.
 */
package remote.market.google.iap;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingConfig;

public final class BillingSetupListener {
    public final BillingController controller;

    public BillingSetupListener(BillingController billingController) {
        this.controller = billingController;

    }

    public final void onSetupFinished(BillingResult result, BillingConfig countryInfo) {
        RequestCountryCodeKt.onCountryCodeResult(this.controller, result, countryInfo);
    }
}
