/*
 * Applies the paused flag from a remote config fetch and reloads the ad config only when ads are
 * paused.
 */
package app.ads2

import remote.market.config.OnFetchResultListener

class RemoteConfigListener : OnFetchResultListener {

    override fun onFetchResult(remoteHasPaused: Boolean) {
        AdConfig2.adsPaused = remoteHasPaused

        if (remoteHasPaused) {
            AdConfig2.loadAdConfig()
        }
    }
}
