/*
 * Pairs an ad unit id with a tracker of AdView loads, and clearCache resets that tracker's stale
 * requests.
 */
package ads.banner.check

import com.google.android.libraries.ads.mobile.sdk.banner.AdView

class BannerAdHolder(val adUnitId: String) {

    val viewCache = ViewLoadTracker<AdView>()

    fun clearCache() {
        viewCache.resetStaleRequests()
    }

    abstract class Listener
}
