package app.ads3

import ads.init.EventFormatter
import app.analytics.AdPlacement
import app.analytics.ConfigBundle
import android.app.Activity
import android.os.Bundle
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize as AdSizes
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest as BannerRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import touchpad.BannerHolder
import app.ui4.Logger2 as Logger
import util.MainHandler

class BannerLoadTask(
    private val session: BannerSession,
    private val adView: AdView,
    private val loadState: ViewStateMap.LoadState,
    private val activity: Activity?,
    private val collapsible: Boolean?,
    private val bannerView: BannerAdView.DelegateWrapper,
    private val requestBuilder: ConfigBundle,
    private val viewHolder: BannerHolder,
    private val loadHolder: ConfigBundle
) : () -> Unit {
    override fun invoke() {
        synchronized(session.viewStates) {
            val entry = session.viewStates.entries[adView] ?: return
            // This runs only if the load is still the entry's pending one and has not started. A
            // repeated or superseded task returns here.
            if (entry.pending !== loadState || loadState.inFlight) {
                return
            }
            // Setting inFlight under the lock stops releaseUnused from dropping this load and lets
            // tryComplete accept its result.
            loadState.inFlight = true
            entry.attached = false
        }

        // For a reloadable load, the held ad and the view's children are dropped before the new
        // load (the SDK's own view reset and ad destroy, through its public destroy()).
        if (loadState.reloadable) {
            adView.removeAllViews()
            adView.destroy()
        }

        // NotifyAction (missing, merged) case 3, un-merged: the slot's request is counted and its
        // request event logged.
        MainHandler.post {
            AdPlacement.track(loadHolder.sourceConfig)
            loadHolder.resolvedConfig?.let { log(EventFormatter.format(it, EventFormatter.TextItemKind)) }
        }

        val lastPrice = RevenueTracker.getLastValue(session.adUnitId, "banner")
        val displayMetrics = (activity ?: adView.context).resources.displayMetrics

        // The width is converted to dp, so 1080 px at density 2.625 gives 411.
        val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        val adSize = AdSizes.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adView.context, width)
        // An empty last value means no price is attached to the request.
        val request = if (lastPrice.first.length == 0) {
            BannerRequest.Builder(session.adUnitId, adSize)
        } else {
            BannerRequest.Builder(session.adUnitId, adSize)
                .putCustomTargeting(lastPrice.first, lastPrice.second) as BannerRequest.Builder
        }

        // A null collapsible adds no extras. True collapses at the top, false at the bottom.
        val extras = collapsible?.let { open ->
            Bundle().apply {
                putString("collapsible", if (open) "top" else "bottom")
            }
        }
        if (extras != null) {
            request.setGoogleExtrasBundle(extras)
        }

        val builtRequest = request.build()
        Logger.logDebug("BannerAdController", "adViewLoadBanner adRequest=" + builtRequest)

        val handler = BannerFailureHandler(loadState, session, adView, requestBuilder, viewHolder, bannerView)
        // LoadCallbackAdapter (missing, merged) case 1, un-merged: a loaded banner completes this
        // load and is revealed with its success event; a failure goes to the handler. The request
        // goes to the SDK's banner view (the SDK internals the first commit reached stay out).
        adView.loadAd(builtRequest, object : AdLoadCallback<BannerAd> {
            override fun onAdLoaded(ad: BannerAd) {
                // The banner's events (click, impression, paid) go to the app's listener, as the
                // SDK internals that the first commit reached attached it.
                ad.adEventCallback = BannerAdListener(requestBuilder, session, bannerView, ad.responseInfo)
                if (!loadState.handled.compareAndSet(false, true)) return
                if (session.viewStates.tryComplete(adView, loadState, true)) {
                    requestBuilder.resolvedConfig?.let { log(EventFormatter.format(it, EventFormatter.EventFormatterKey)) }
                    MainHandler.post { BannerRevealTask(session, adView, viewHolder)() }
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) = handler.onAdFailedToLoad(adError)
        })
    }

    private fun log(eventName: String) {
        AnalyticsManager.logEvent(eventName, null)
        TestEventLogger.logEvent(null, eventName)
        Logger.log("statstics", "$eventName:null")
    }
}
