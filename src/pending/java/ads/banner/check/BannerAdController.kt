/*
 * Handles the outcome of one banner ad load request, so that only the first of success or failure
 * takes effect. Both paths claim the request through the shared consumed flag and post a tracker
 * notification to the main thread. They then ask the holder's view cache to complete the request
 * for this view, and go on only if that returns true. On success the loaded ad gets refresh and
 * event callbacks, the mediation group is logged as a statistic and a DeferredAction is posted. On
 * failure the error code is logged and a BannerShowTask is posted.
 */
package ads.banner.check

import dramerex.o00oO0O0_2
import androidx.core.os.bundleOf
import app.attribution.CachedResolver
import app.callbacks.ActionCallback
import app.cast.browse.DeferredAction
import app.util.RemoteActionTask
import app.ui.MultiCallback
import app.ui4.Logger2
import app.ui4.MainThread
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView.FunctionDelegate
import com.dalvevan.lg.remote.receiver.roku.RokuInstallTask
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import ads.response2.AdLoadError
import ads.banner.BannerAdView2

class BannerAdController(
    val loadState: ViewCache.LoadRequest,
    val adLoader: BannerAdHolder,
    val adView: AdView,
    val eventTracker: CachedResolver,
    val refreshScheduler: MultiCallback,
    val viewCallback: FunctionDelegate
) {

    fun onAdLoaded(ad: Any) {
        val loadedAd = ad as BannerAdView2
        // compareAndSet lets the first of onAdLoaded or onAdFailed win; a later callback for the
        // same request returns here with no side effects.
        if (!this.loadState.consumed.compareAndSet(false, true)) {
            return
        }

        MainThread.runOnMainThread(RokuInstallTask(ActionCallback(8, this.eventTracker), 1))

        // The true flag marks success; when completeRequest returns false the ad gets no callbacks
        // and no DeferredAction, although the tracker notification above was already posted.
        if (!adLoader.viewCache.completeRequest(this.adView, this.loadState, true)) {
            return
        }

        Logger2.instance.logDebug("BannerAdController", "onAdLoaded, ad is it collapsed: ${loadedAd.isCollapsible()}")

        val responseInfo = loadedAd.getResponseInfo()
        loadedAd.setBannerAdRefreshCallback(
            BannerCallbackAdapter(this.eventTracker)
        )
        loadedAd.setAdEventCallback(
            BannerAdEventListener(
                dispatcher = this.eventTracker,
                holder = this.adLoader,
                setListener = this.viewCallback,
                registerCallback = responseInfo
            )
        )

        // The group name taken from the response info becomes the source of the mediation info
        // statistic; the ?. skips logging when Oooo0OO is null.
        val adSource = AdRevenueTracker.getMediationGroupName(responseInfo)
        val analyticsBundle = bundleOf(
            "source" to adSource
        )
        o00oO0O0_2.Oooo0OO?.logStatistic(analyticsBundle, "user_ad_request_admob_mediation_info")

        MainThread.runOnMainThread(
            RokuInstallTask(
                DeferredAction(
                    bannerAdHolder = this.adLoader,
                    thirdPartyView = this.adView,
                    actionId = 2,
                    viewLoadRequest = this.loadState,
                    refreshScheduler = this.refreshScheduler
                ),
                1
            )
        )
    }

    fun onAdFailed(loadError: AdLoadError) {
        if (!this.loadState.consumed.compareAndSet(false, true)) {
            return
        }

        MainThread.runOnMainThread(
            RokuInstallTask(
                RemoteActionTask(
                    10,
                    this.eventTracker,
                    loadError
                ),
                1
            )
        )

        // This is the same completion step as on success, passing false.
        if (!this.adLoader.viewCache.completeRequest(this.adView, this.loadState, false)) {
            return
        }

        Logger2.instance.logError("BannerAdController", "onAdFailedToLoad adError=${loadError.getCode()}", null)

        MainThread.runOnMainThread(
            RokuInstallTask(
                BannerShowTask(
                    this.adLoader,
                    this.adView,
                    this.loadState,
                    this.refreshScheduler
                ),
                1
            )
        )
    }
}
