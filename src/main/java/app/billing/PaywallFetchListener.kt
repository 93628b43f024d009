package app.billing

import remote.market.config.OnFetchResultListener

/** Refreshes the purchase status after a successful remote config fetch. */
class PaywallFetchListener : OnFetchResultListener {
    override fun onFetchResult(success: Boolean) {
        // A failed fetch triggers no status refresh.
        if (success) CastListeners.onPurchaseStatus()
    }
}
