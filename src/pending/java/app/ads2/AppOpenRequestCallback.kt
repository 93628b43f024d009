/*
 * Reports the outcome of one app-open ad load started at startTimeMillis. Failures are logged and
 * retried on the main thread after a delay, using counters kept in AppOpenState. Success logs how
 * long the load took and clears those counters. onResult hears false on the first failure of a
 * round and true on success, so it can receive both in turn.
 */
package app.ads2

import ads.banner.check.AdEventListener
import ads.response2.AdLoadError
import androidx.mediarouter.media.OooO0oo_2
import bundles.BundleFactory
import app.ui.splash.ConsentCallback
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import app.attribution.AppStats
import app.ui4.Logger2
import app.ui4.MainThread

class AppOpenRequestCallback(
    val startTimeMillis: Long,
    val onResult: ConsentCallback?,
    val listener: AppOpenState.Position
) : AdEventListener {
    override fun onAdVisibilityChanged(visible: Boolean) {
        // no-op
    }

    override fun onAdClicked() {
        // no-op
    }

    override fun onAdFailedToLoad(error: AdLoadError) {
        val bundle = BundleFactory.create(Pair("source", NativeEventNames.describe(error)))
        AnalyticsManager.logEvent("app_open_request_failed_reason", bundle)
        TesterLogger.log(bundle, "app_open_request_failed_reason")
        Logger2.logDebug("statstics", "app_open_request_failed_reason:" + bundle)
        // Example: the first two failures raise consecutiveFailures from 0 to 1 and from 1 to 2,
        // each with a retry. The third makes it 3, counts one failed round and resets it to 0.
        if (AppOpenState.consecutiveFailures == 0) {
            onResult?.invoke(false)
        }
        // Retry after 3 s; three failures in a row end the round without a retry
        if (++AppOpenState.consecutiveFailures >= 3) {
            AppOpenState.failureRounds++
            AppOpenState.consecutiveFailures = 0
        } else {
            MainThread.mainHandler.postDelayed(OooO0oo_2(4, listener), 3000L)
        }
    }

    override fun onAdLoaded() {
        // Elapsed time picks a bucket. 5200 ms logs ">=4&<7" and skips the second event, while
        // 5000 ms logs ">=4&<7" plus ">=0&<=5".
        val currentTimeMillis = System.currentTimeMillis() - startTimeMillis
        val bundle = BundleFactory.create(
            Pair(
                "status", when (currentTimeMillis) {
                    in 0L..3999L -> ">=0&<4"
                    in 4000L..6999L -> ">=4&<7"
                    in 7000L..10999L -> ">=7&<11"
                    else -> ">=11"
                }
            )
        )

        AppStats.logStatistic("app_open_user_request_success", bundle)

        if (0L <= currentTimeMillis && currentTimeMillis < 5001L) {
            AppStats.logStatistic("app_open_request_success", BundleFactory.create(Pair("status", ">=0&<=5")))
        }
        onResult?.invoke(true)
        AppOpenState.consecutiveFailures = 0
        AppOpenState.failureRounds = 0
    }

    override fun onAdDismissed() {}
}
