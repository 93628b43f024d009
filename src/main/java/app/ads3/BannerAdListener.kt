package app.ads3

import ads.init.EventFormatter
import ads.init.ListenerRegistry
import app.analytics.AdPlacement
import app.analytics.ConfigBundle
import util.MainHandler
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2

/**
 * Forwards banner SDK events. Every event except the paid one is posted to the main thread through
 * MainHandler.
 */
class BannerAdListener(
    val adUnit: ConfigBundle,
    val adUnitInfo: BannerSession,
    val bannerView: BannerAdView.DelegateWrapper,
    val responseInfo: ResponseInfo
) : BannerAdEventCallback {

    // app.remote.lambda.ProviderFactory (merged) kind 21, un-merged: nothing to do.
    override fun onAdShowedFullScreenContent() {
        MainHandler.post { }
    }

    // app.ads3.AnalyticsAction (merged) case 0, un-merged: the click is counted while the slot may
    // show ads and its view is on screen.
    override fun onAdClicked() {
        MainHandler.post {
            val frequency = adUnit.settings
            // A null setting counts as allowed; otherwise ListenerRegistry decides.
            val allowed = frequency == null || ListenerRegistry.isAllowedWhenEnabled(frequency)
            // Options are checked only when allowed, since && short-circuits.
            if (allowed && adUnit.options()) {
                Adjust.trackEvent(AdjustEvent("ywxoaz"))
                val layout = adUnit.resolvedConfig
                // Without a resolved layout, the Adjust event is still tracked but nothing
                // else is logged.
                if (layout != null) {
                    val eventName = EventFormatter.format(layout, EventFormatter.SpacerItemKind)
                    AnalyticsManager.logEvent(eventName, null)
                    TestEventLogger.log(null, eventName)
                    Logger2.log("statstics", "$eventName:null")
                }
            }
        }
    }

    // app.functions.TrackAdRevenueAction (merged) case 1, un-merged: the impression.
    override fun onAdImpression() {
        MainHandler.post {
            val type = adUnit.settings
            // Tracking needs either no player type or one the registry allows, and options must
            // return true. Options is not called when the first test fails.
            if ((type == null || ListenerRegistry.isAllowedWhenEnabled(type)) && adUnit.options()) {
                Adjust.trackEvent(AdjustEvent("g4x017"))
                // Each invoke reports exactly one impression.
                val adRevenue = AdjustAdRevenue("admob_sdk")
                adRevenue.setAdImpressionsCount(1)
                Adjust.trackAdRevenue(adRevenue)
                // The event, the revenue and the placement are recorded even when no layout
                // resolves. Only the named stats event depends on the layout.
                AdPlacement.record(adUnit.sourceConfig)
                val adFormat = adUnit.resolvedConfig
                if (adFormat != null) {
                    val event = EventFormatter.format(adFormat, EventFormatter.IconItemKind)
                    AnalyticsManager.logEvent(event, null)
                    TestEventLogger.log(null, event)
                    Logger2.log("statstics", "$event:null")
                }
            }
        }
    }

    // com.dalvevan.lg.remote.receiver.roku.RokuListSupplier (merged) case 13, un-merged: nothing to do.
    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        MainHandler.post { }
    }

    /**
     * Runs on the calling thread. The price band is recorded under the "banner" format before the
     * view's onPaid callback sees the value.
     */
    override fun onAdPaid(value: AdValue) {
        // The paid value goes through microsToUnits; for example, 1234567 becomes 1234.567.
        RevenueTracker.recordRevenue(
            adUnitInfo.adUnitId,
            RevenueTracker.microsToUnits(value.valueMicros),
            "banner"
        )
        bannerView.onPaid.invoke(value, responseInfo)
    }

    // app.functions.ServiceFactory (merged) case 20, un-merged: nothing to do.
    override fun onAdDismissedFullScreenContent() {
        MainHandler.post { }
    }
}
