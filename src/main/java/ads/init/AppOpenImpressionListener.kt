/*
 * Reports what happens to an app open ad once it is on screen, sending events to Adjust,
 * AnalyticsManager, TestEventLogger and Logger2, and updates shared state on ConsentLauncher.
 * onMuteChanged(true) records an impression with an ad count of 1 and the priority as its
 * position. onMuteChanged(false) clears interstitialShowing, logs an error event and runs
 * dismissCallback. onAdDismissed clears the same flag, runs dismissCallback, and then marks the
 * first or second priority as dismissed.
 */
package ads.init

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError as AdError
import app.ads3.AdCallback
import bundleutil.BundleUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import app.ui4.Logger2
import java.util.Locale
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class AppOpenImpressionListener(
    val priority: ConsentLauncher.RequestPriority,
    val dismissCallback: (() -> Unit)?
) : AdCallback {

    override fun onAdClicked() {
        Adjust.trackEvent(AdjustEvent("d9mlun"))
        AnalyticsManager.logEvent("app_open_user_click", null)
        TestEventLogger.logEvent(null, "app_open_user_click")
        Logger2.log("statstics", "app_open_user_click:null")
    }

    override fun onMuteChanged(muted: Boolean) {
        if (muted) {
            Adjust.trackEvent(AdjustEvent("oqmlqg"))
            val revenue = AdjustAdRevenue("admob_sdk")
            revenue.setAdImpressionsCount(1)
            Adjust.trackAdRevenue(revenue)
            // The position is the enum name lowercased with Locale.ROOT, so the label stays the
            // same whatever the device locale.
            val bundle = BundleUtils.bundleOf("position" to priority.name.lowercase(Locale.ROOT))
            AnalyticsManager.logEvent("app_open_user_impression", bundle)
            TestEventLogger.logEvent(bundle, "app_open_user_impression")
            Logger2.log("statstics", "app_open_user_impression:$bundle")
        } else {
            // Cleared here as in onAdDismissed, so both exit paths reset the shared showing flag.
            ConsentLauncher.interstitialShowing = false
            val bundle = when {
                "interstitial_show_failed".contains(
                    "ad has already been shown",
                    true
                ) -> BundleUtils.bundleOf("user_status" to "has_been_shown")
                "interstitial_show_failed".contains(
                    "ad can not be shown when app is not in foreground",
                    true
                ) -> BundleUtils.bundleOf("user_status" to "app_not_in_foreground")
                else -> BundleUtils.bundleOf(
                    "status" to "interstitial_show_failed"
                )
            }
            AnalyticsManager.logEvent("app_open_user_impression_error", bundle)
            TestEventLogger.logEvent(bundle, "app_open_user_impression_error")
            Logger2.log("statstics", "app_open_user_impression_error:$bundle")
            
            // Runs only after the error event is logged, so the caller resumes once the failure is
            // recorded.
            dismissCallback?.invoke()
        }
    }

    override fun onAdDismissed() {
        ConsentLauncher.interstitialShowing = false
        dismissCallback?.invoke()
        // Ordinal 0 sets dismissedFirst, 1 sets dismissedSecond and 2 changes nothing; any other
        // ordinal throws, so a new RequestPriority constant needs its own branch here.
        when (priority.ordinal) {
            0 -> ConsentLauncher.dismissedFirst = true
            1 -> ConsentLauncher.dismissedSecond = true
            2 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onAdShown() {}
    override fun onAdFailedToLoad(error: AdError) {}
}
