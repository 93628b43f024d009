package ads.init

import ads.core.AdError
import app.ads3.AdCallback
import app.remote.state.ActivityFlagLambda
import bundles.BundleUtils
import com.adjust.sdk.OooOoo0_2
import common.Logger2
import common.MainHandler
import app.analytics.LaunchStats
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.firebase.registry.ServiceComponent

class AppOpenRequestCallback(
    val requestTime: Long,
    val statusCallback: ActivityFlagLambda?,
    val priority: AppOpenAdManager.RequestPriority
) : AdCallback {

    override fun onMuteChanged(muted: Boolean) {}

    override fun onAdFailedToLoad(error: AdError) {
        val reason = NativeEventNames.errorToString(error)
        val bundle = BundleUtils.bundleOf("source" to reason)
        AnalyticsManager.logEvent("app_open_request_failed_reason", bundle)
        TestEventLogger.logEvent(bundle, "app_open_request_failed_reason")
        ServiceComponent.logBundle("app_open_request_failed_reason:", bundle, Logger2, "statstics")
        
        // Only the first failure of a round reports false, so the caller hears about a round once.
        if (AppOpenAdManager.failureCount == 0) {
            statusCallback?.invoke(false)
        }
        AppOpenAdManager.failureCount++
        
        // After three failures in a row the round ends; otherwise retry after 3 s.
        if (AppOpenAdManager.failureCount >= 3) {
            // Example: failures one and two each retry after 3 s; the third ends the round with no
            // retry, about 6 s after the first.
            AppOpenAdManager.failureRounds++
            AppOpenAdManager.failureCount = 0
            return
        }
        
        // The retry task is built with this request's priority.
        val task = OooOoo0_2(9, priority)
        MainHandler.handler.postDelayed(task, 3000L)
    }

    override fun onAdShown() {
        val diff = System.currentTimeMillis() - requestTime
        // Buckets are half-open: 3999 ms is ">=0&<4", 4000 ms is ">=4&<7". A negative diff falls
        // through to ">=11".
        val bucket = when (diff) {
            in 0L..<4000L -> ">=0&<4"
            in 4000L..<7000L -> ">=4&<7"
            in 7000L..<11000L -> ">=7&<11"
            else -> ">=11"
        }
        LaunchStats.trackEvent(
            "app_open_user_request_success",
            BundleUtils.bundleOf("status" to bucket)
        )
        // Closed range: exactly 5000 ms still counts, matching the "<=5" label.
        if (diff in 0L..5000L) {
            LaunchStats.trackEvent(
                "app_open_request_success",
                BundleUtils.bundleOf("status" to ">=0&<=5")
            )
        }
        statusCallback?.invoke(true)
        
        // Success clears both counters, so the next failure reports false again.
        AppOpenAdManager.failureCount = 0
        AppOpenAdManager.failureRounds = 0
    }

    override fun onAdClicked() {}

    override fun onAdDismissed() {}
}
