/*
 * Refreshes the registry's purchase state after each successful remote config fetch; failed
 * fetches do nothing.
 */
package paywall

import remote.market.config.OnFetchResultListener

class ConfigFetchListener : OnFetchResultListener {
    override fun onFetchResult(success: Boolean) {
        if (success) {
            CastDeviceRegistry.refreshPurchaseState()
        }
    }
}
