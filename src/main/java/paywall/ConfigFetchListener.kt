package paywall

import remote.market.config.OnFetchResultListener

/**
 * Minimal piece (owned by the paywall work; the fuller copy, which refreshes the purchase state on
 * a successful fetch, waits in src/pending/java): keeps whether the last remote-config fetch succeeded.
 */
class ConfigFetchListener : OnFetchResultListener {
    @Volatile
    var lastFetchSucceeded = false

    override fun onFetchResult(success: Boolean) {
        lastFetchSucceeded = success
    }
}
