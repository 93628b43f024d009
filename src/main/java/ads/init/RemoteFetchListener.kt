/*
 * Records each remote-config fetch result in AdConfig2 and reloads its ad flags only on success.
 */
package ads.init

import remote.market.config.OnFetchResultListener

class RemoteFetchListener : OnFetchResultListener {
    override fun onFetchResult(fetched: Boolean) {
        AdConfig2.remoteConfigFetched = fetched
        if (fetched) {
            AdConfig2.refreshRemoteConfig()
        }
    }
}
