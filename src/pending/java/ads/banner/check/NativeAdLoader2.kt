/*
 * Forwards a load failure to the pending request on the main thread; dispatch does not use
 * adUnitHolder or nativeAd.
 */
package ads.banner.check

import ads.response2.AdLoadError
import dramerex.o00O0oo0_2
import app.ads2.NativeAdManager
import app.ui4.MainThread

class NativeAdLoader2(
    val loaderFactory: NativeAdManager.PendingRequest,
    val adUnitHolder: AdUnitId,
    val nativeAd: o00O0oo0_2
) {
    fun dispatch(loadError: AdLoadError) {
        MainThread.runOnMainThread {
            loaderFactory.onAdFailedToLoad(loadError)
        }
    }
}
