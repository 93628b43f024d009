/*
 * Zero-argument callback that either hands a Banner to Banner.OooO0O0 or records a native-ad click
 * with several analytics loggers.
 */
package app.tracking.events

import dramerex.Oooo000_2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.chartboost.sdk.ads.Banner
import app.ui4.Logger2
import app.ads2.NativeAdManager
import app.ads2.NativeEventNames
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

// Two callbacks share this class; actionId selects which one runs.
class TrackingTask(
    val actionId: Int,
    val payload: Any?
) : () -> Unit {
    override fun invoke(): Unit = when (actionId) {
        0 -> {
            Banner.OooO0O0(payload as Banner)
        }
        else -> {
            // Any actionId other than 0 lands here, and the payload must then be a
            // NativeAdManager.PendingRequest or the cast throws.
            val pending = payload as NativeAdManager.PendingRequest
            Adjust.trackEvent(AdjustEvent("YOUR_EVENT_TOKEN"))
            val idx = NativeEventNames.DEFAULT_INDEX
            val reqStr = pending.initialRequestType
            // This one name, built from initialRequestType and the click action, goes to every
            // logger below.
            val fullName = NativeEventNames.eventName(reqStr, NativeEventNames.ClickAction)
            AnalyticsManager.logEvent(fullName, null)
            TesterLogger.instance.log(null, fullName)
            Oooo000_2.OooO0oO(fullName, ":null", Logger2.instance, "statstics")
            Unit
        }
    }
}
