/*
 * Drives native ad loading for one placement string. requestAd passes two gates, logs a request
 * event named from requestType, then wraps the unit id, a PendingRequest and its listeners in a
 * NativeAdLoader that SdkReadyGate runs once the SDK is ready. requestType must be set first, and
 * the countdown timers in this package call requestAd again.
 */
package app.ads2

import ads.init.PlayerType

import ads.banner.check.AdUnitId
import ads.banner.check.NativeAdLoader
import ads.banner.check.SdkReadyGate
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import ads.response2.AdPosition
import dramerex.l12
import dramerex.o00O0oo0_2
import android.os.CountDownTimer
import app.attribution.AdEventSource
import app.common.CallbackGroup
import app.ui4.Logger2
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

class NativeAdManager(val placement: String) {
    val adRequest = AdUnitId(placement)
    var requestType: PlayerType? = null
    var pendingRequest: PendingRequest? = null
    var ad: l12? = null
    var requestInFlight = false
    var resultCallback: ((NativeAd?) -> Unit)? = null
    var retryCount = 0
    var timeoutTimer: CountDownTimer? = null
    var requestIndex = 0

    fun requestAd() {
        // Both gates must pass, otherwise the waiting callback is dropped.
        if (!AdShowGate.canShow(requestType)) {
            resultCallback = null
            return
        }
        if (!AdConfig.canRequestAds()) {
            resultCallback = null
            return
        }
        AdEventSource.setSource(AdEventSource.AdEventSourceType.OTHER)
        Logger2.logDebug("NativeAdManager", "native request intent")
        requestInFlight = true
        timeoutTimer = null
        val index = requestIndex
        // A null requestType exits here after requestInFlight was already set true.
        val type = requestType ?: return
        val pending = PendingRequest(type)
        // For CAST this gives native_cast_request, which is sent to analytics and the tester log
        // alike.
        val eventName = NativeEventNames.eventName(type, NativeEventNames.RequestAction)
        AnalyticsManager.logEvent(eventName, null)
        TesterLogger.log(null, eventName)
        Logger2.logDebug("statstics", "$eventName:null")
        val position = AdPosition.TOP_LEFT
        val loadListener = o00O0oo0_2(this, pending)
        val requestListener = NativeRequestListener(index, this)
        val callbackGroup = CallbackGroup(12, this)
        val aspectRatio = NativeAd.AspectRatio.ANY
        val unitId = adRequest
        SdkReadyGate.runWhenReady(
            NativeAdLoader(unitId, aspectRatio, position, pending, loadListener, requestListener, callbackGroup)
        )
    }

    /**
     * Fixes the type at creation, so a later change to the manager's requestType does not alter a
     * load already started.
     */
    inner class PendingRequest(val requestType: PlayerType) {
        var initialRequestType = requestType
    }
}
