package ads.init

import ads.core.AdError
import app.ads3.AdCallback
import app.callbacks.TaskRunner
import bundles.BundleUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import common.Logger2
import java.util.Locale
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.firebase.registry.ServiceComponent
import textutil.MimeTypes

class AppOpenImpressionListener(
    val priority: AppOpenAdManager.RequestPriority,
    val dismissCallback: TaskRunner?
) : AdCallback {

    override fun onAdClicked() {
        // Clicks go to Adjust and to analytics, the test logger and Logger2 under the same name.
        Adjust.trackEvent(AdjustEvent("d9mlun"))
        AnalyticsManager.logEvent("app_open_user_click", null)
        TestEventLogger.logEvent(null, "app_open_user_click")
        Logger2.log("statstics", "app_open_user_click:null")
    }

    /**
     * true is handled as an impression and false as a show failure.
     */
    override fun onMuteChanged(muted: Boolean) {
        if (muted) {
            Adjust.trackEvent(AdjustEvent("oqmlqg"))
            // Revenue is reported as one impression with no amount set.
            val revenue = AdjustAdRevenue("admob_sdk")
            revenue.setAdImpressionsCount(1)
            Adjust.trackAdRevenue(revenue)
            // Locale.ROOT keeps the lowercase position name the same under every device locale,
            // such as Turkish.
            val bundle = BundleUtils.bundleOf("position" to priority.name.lowercase(Locale.ROOT))
            AnalyticsManager.logEvent("app_open_user_impression", bundle)
            TestEventLogger.logEvent(bundle, "app_open_user_impression")
            ServiceComponent.logBundle("app_open_user_impression:", bundle, Logger2, "statstics")
        } else {
            // Cleared before dismissCallback runs, so the callback sees no ad showing.
            AppOpenAdManager.interstitialShowing = false
            val bundle = when {
                MimeTypes.matches(
                    "interstitial_show_failed",
                    "ad has already been shown",
                    true
                ) -> BundleUtils.bundleOf("user_status" to "has_been_shown")
                MimeTypes.matches(
                    "interstitial_show_failed",
                    "ad can not be shown when app is not in foreground",
                    true
                ) -> BundleUtils.bundleOf("user_status" to "app_not_in_foreground")
                else -> BundleUtils.bundleOf(
                    "status" to "interstitial_show_failed"
                )
            }
            AnalyticsManager.logEvent("app_open_user_impression_error", bundle)
            TestEventLogger.logEvent(bundle, "app_open_user_impression_error")
            ServiceComponent.logBundle("app_open_user_impression_error:", bundle, Logger2, "statstics")
            
            // A failed show also runs dismissCallback, so callers continue as they would after a
            // dismiss.
            dismissCallback?.invoke()
        }
    }

    override fun onAdDismissed() {
        // Cleared before dismissCallback runs, as in the failure path.
        AppOpenAdManager.interstitialShowing = false
        dismissCallback?.invoke()
        // Keyed on ordinal: the first priority sets dismissedFirst, the second dismissedSecond,
        // the third nothing; any further entry throws.
        when (priority.ordinal) {
            0 -> AppOpenAdManager.dismissedFirst = true
            1 -> AppOpenAdManager.dismissedSecond = true
            2 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onAdShown() {}
    override fun onAdFailedToLoad(error: AdError) {}
}
