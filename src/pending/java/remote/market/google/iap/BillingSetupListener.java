package remote.market.google.iap;

import com.android.billingclient.api.BillingResult;

import app.billing.threads.CountryInfo;

public final class BillingSetupListener {
    public final BillingController controller;

    public BillingSetupListener(BillingController billingController) {
        this.controller = billingController;

    }

    /**
     * Passes the setup result and country info straight to the controller's country-code handler.
     */
    public final void onSetupFinished(BillingResult result, CountryInfo countryInfo) {
        BillingController$onBillingSetupFinished$1$3.onCountryCodeResult(this.controller, result, countryInfo);
    }
}
