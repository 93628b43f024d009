/*
 * Tracks the outcome of an app open ad request and drives retries through counters on
 * ConsentLauncher. On a load failure it logs the reason and either retries at the same priority
 * after 3 s or, on the third failure in a row, ends the round. On show it logs latency buckets
 * measured from requestTime, reports true, and clears both counters.
 */
package ads.init

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError as AdError
import app.ads3.AdCallback
import bundleutil.BundleUtils
import app.ui4.Logger2
import util.MainHandler
import app.analytics.LaunchStats
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

class AppOpenRequestCallback(
    val requestTime: Long,
    val statusCallback: ((Boolean) -> Unit)?,
    val priority: ConsentLauncher.RequestPriority
) : AdCallback {

    override fun onMuteChanged(muted: Boolean) {}

    override fun onAdFailedToLoad(error: AdError) {
        val reason = NativeEventNames.errorToString(error)
        val bundle = BundleUtils.bundleOf("source" to reason)
        AnalyticsManager.logEvent("app_open_request_failed_reason", bundle)
        TestEventLogger.logEvent(bundle, "app_open_request_failed_reason")
        Logger2.log("statstics", "app_open_request_failed_reason:$bundle")
        
        // statusCallback hears false once per round, because failureCount is 0 only before the
        // first failure after a reset.
        if (ConsentLauncher.failureCount == 0) {
            statusCallback?.invoke(false)
        }
        ConsentLauncher.failureCount++
        
        // After three failures in a row the round ends; otherwise retry after 3 s.
        if (ConsentLauncher.failureCount >= 3) {
            ConsentLauncher.failureRounds++
            ConsentLauncher.failureCount = 0
            return
        }
        
        // The retry task is built with this request's priority.
        // OooOoo0_2 (merged) case 9, un-merged: a new request at this priority.
        MainHandler.handler.postDelayed({ ConsentLauncher.launch(priority, null) }, 3000L)
    }

    override fun onAdShown() {
        val diff = System.currentTimeMillis() - requestTime
        // For example, a diff of 5500 ms falls in 4000..<7000 and logs ">=4&<7"; a negative diff
        // also reaches the else branch.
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
        // The range is inclusive, so 5000 ms counts here even though it sits in the ">=4&<7"
        // bucket above.
        if (diff in 0L..5000L) {
            LaunchStats.trackEvent(
                "app_open_request_success",
                BundleUtils.bundleOf("status" to ">=0&<=5")
            )
        }
        statusCallback?.invoke(true)
        
        // These are reset after the callback so that the next failure starts a fresh round.
        ConsentLauncher.failureCount = 0
        ConsentLauncher.failureRounds = 0
    }

    override fun onAdClicked() {}

    override fun onAdDismissed() {}
}
