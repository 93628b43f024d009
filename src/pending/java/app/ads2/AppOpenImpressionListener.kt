/*
 * Tracks display events of an app-open ad shown from one position. When the ad becomes visible, an
 * impression is logged to Adjust and analytics. When it is hidden or dismissed,
 * AppOpenState.isAppOpenShowing is cleared and the optional dismissCallback runs; a dismissal also
 * marks the position in AppOpenState. Load callbacks do nothing here.
 */
package app.ads2

import ads.banner.check.AdEventListener
import ads.response2.AdLoadError
import bundles.BundleFactory
import app.callbacks.ActionCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import kotlin.NoWhenBranchMatchedException
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2
import java.util.Locale

class AppOpenImpressionListener(
    val origin: AppOpenState.Position,
    val dismissCallback: ActionCallback?
) : AdEventListener {
    override fun onAdLoaded() {
        // no-op
    }

    override fun onAdFailedToLoad(error: AdLoadError) {
        // no-op
    }

    override fun onAdVisibilityChanged(visible: Boolean) {
        if (visible) {
            Adjust.trackEvent(AdjustEvent("oqmlqg"))
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            // The revenue record carries a count of one impression for this showing.
            adjustAdRevenue.setAdImpressionsCount(1)
            Adjust.trackAdRevenue(adjustAdRevenue)
            val bundle = BundleFactory.create(Pair("position", origin.name.lowercase(Locale.ROOT)))
            AnalyticsManager.logEvent("app_open_user_impression", bundle)
            TesterLogger.log(bundle, "app_open_user_impression")
            Logger2.logDebug("statstics", "app_open_user_impression:" + bundle)
            return
        }
        // Hiding is handled as a failed show: the flag is cleared, an error event is logged and
        // the dismiss callback runs. Both this path and onAdDismissed therefore end the showing.
        AppOpenState.isAppOpenShowing = false
        val bundle = if ("interstitial_show_failed".contains(
                "ad has already been shown",
                true
            )
        ) {
            BundleFactory.create(Pair("user_status", "has_been_shown"))
        } else if ("interstitial_show_failed".contains(
                "ad can not be shown when app is not in foreground",
                true
            )
        ) {
            BundleFactory.create(Pair("user_status", "app_not_in_foreground"))
        } else {
            BundleFactory.create(Pair("status", "interstitial_show_failed"))
        }
        AnalyticsManager.logEvent("app_open_user_impression_error", bundle)
        TesterLogger.log(bundle, "app_open_user_impression_error")
        Logger2.logDebug("statstics", "app_open_user_impression_error:" + bundle)
        dismissCallback?.invoke()
    }

    /**
     * Clicks only log events and change no state.
     */
    override fun onAdClicked() {
        Adjust.trackEvent(AdjustEvent("d9mlun"))
        AnalyticsManager.logEvent("app_open_user_click", null)
        TesterLogger.log(null, "app_open_user_click")
        Logger2.logDebug("statstics", "app_open_user_click:" + null)
    }

    override fun onAdDismissed() {
        AppOpenState.isAppOpenShowing = false
        dismissCallback?.invoke()
        // The branch follows Position order. The first two positions set their own dismissed flag,
        // the third sets nothing, and any further enum value would throw.
        when (origin.ordinal) {
            0 -> AppOpenState.primaryDismissed = true
            1 -> AppOpenState.secondaryDismissed = true
            2 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
