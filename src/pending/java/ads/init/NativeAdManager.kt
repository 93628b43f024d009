package ads.init

import dramerex.l12
import ads.core.Corner
import android.os.CountDownTimer
import app.ads3.AdUnit
import app.ads3.NativeAdLoadTask
import app.ads3.SdkInitGate
import app.analytics.AdPlacement
import app.compose.SwitchRunnable
import callbacks.NativeAdContent
import logging.Logger
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

internal class NativeAdManager(val placement: String) {

    var requested: Boolean = false
    var timer: CountDownTimer? = null
    var retryCount: Int = 0
    var callback: ((NativeAdContent?) -> Unit)? = null
    var nativeAd: l12? = null
    var position: Int = 0
    val requestQueue = AdUnit(placement)
    var pendingRequest: PendingRequest? = null
    var requestType: PlayerType? = null

    // Internal pending request holder
    inner class PendingRequest(val requestType: PlayerType) {
        var currentType: PlayerType = requestType
    }

    fun request() {
        // If either gate fails, callback is cleared so nothing is delivered for this attempt.
        // requested and timer are left unchanged.
        if (!PromoManager.canShow(requestType)) {
            callback = null
            return
        }
        if (!AdConfig2.isNetworkAvailableForAds()) {
            callback = null
            return
        }

        AdPlacement.track(AdPlacement.AdFormat.OTHER)
        Logger.log(TAG, "native request intent")
        requested = true
        timer = null
        val startPosition = position // Use a local variable for the initial position
        // A null requestType returns here after requested was set true and timer cleared. No event
        // is logged and callback is kept.
        val type = requestType ?: return
        val state = PendingRequest(type)
        val eventName = NativeEventNames.eventName(type, NativeEventNames.Request)

        // One name goes to three sinks, each with no parameters.
        AnalyticsManager.logEvent(eventName, null)
        TestEventLogger.log(null, eventName)
        Logger.log("statstics", "$eventName:null")

        // Launch the ad load task
        SdkInitGate.dispatchWhenSdkReady(
            NativeAdLoadTask(
                requestQueue,
                NativeAdContent.ContentFilter.ANY,
                Corner.TOP_LEFT,
                state,
                TaskCleanupContinuation(this, state),
                ReviewCheckPredicate(startPosition, this),
                SwitchRunnable(4, this)
            )
        )
    }

    private companion object {
        private const val TAG: String = "NativeAdManager"
    }
}
