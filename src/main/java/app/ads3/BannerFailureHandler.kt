/*
 * Handles a banner load failure for one slot. It claims the load through the shared handled flag,
 * so only the first answer for that LoadState acts. It then, on the main thread, logs the slot's
 * failure event and runs the slot's failure callback. Finally it marks the view's pending load
 * finished without attaching, and posts the follow-up action.
 */
package app.ads3

import ads.init.EventFormatter
import app.analytics.ConfigBundle
import bundleutil.BundleUtils
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError as LoadError
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import touchpad.BannerHolder
import app.ui4.Logger2 as Logger
import util.MainHandler

class BannerFailureHandler(
    private val loadState: ViewStateMap.LoadState,
    private val session: BannerSession,
    private val adView: AdView,
    private val requestBuilder: ConfigBundle,
    private val holder: BannerHolder,
    private val bannerView: BannerAdView.DelegateWrapper
) {
    fun onAdFailedToLoad(adError: LoadError) {
        // compareAndSet makes any later callback for the same LoadState return here without
        // logging again, whether it is a load answer after a failure or a repeated failure.
        if (!loadState.handled.compareAndSet(false, true)) {
            return
        }

        // SelectorFunctionOne (merged) case 10, un-merged: the slot's request_failed event with
        // the error as its source; nothing is logged for a slot with no layout.
        MainHandler.post {
            val event = requestBuilder.resolvedConfig
            if (event != null) {
                val name = EventFormatter.format(event, EventFormatter.ButtonItemKind)
                val bundle = BundleUtils.bundleOf(Pair("source", adError.code.toString()))
                AnalyticsManager.logEvent(name, bundle)
                TestEventLogger.log(bundle, name)
                Logger.log("statstics", name + ":" + bundle)
            }
            // The slot's own failure callback (it collapses the slot).
            requestBuilder.onLoadFailed()
        }

        // tryComplete succeeds only while this load is still the view's pending, in-flight load;
        // if the session has already released or replaced it, the post action is skipped.
        if (session.viewStates.tryComplete(adView, loadState, false)) {
            Logger.logError(
                "BannerAdController",
                "onAdFailedToLoad adError=" + adError.message,
                null
            )
            MainHandler.post { BannerPostAction(session, adView, loadState, holder).invoke() }
        }
    }
}
