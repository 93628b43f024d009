package ads.init

import android.os.CountDownTimer
import app.ads3.AdUnit
import app.ads3.RevenueTracker
import app.analytics.AdPlacement
import callbacks.NativeAdContent
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import logging.Logger
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/**
 * One native ad slot shared by the player types PromoController groups on it: at most one load
 * at a time, the loaded ad kept until a screen takes it, and the callback of the screen waiting.
 */
class NativeAdManager(val placement: String = AdMobUnits.NATIVE) {

    var requested: Boolean = false
    var timer: CountDownTimer? = null
    var retryCount: Int = 0
    var callback: ((NativeAdContent) -> Unit)? = null
    /** The loaded ad no screen has taken yet. */
    var ad: NativeAdContent? = null
    /** Bumped by every reset, so a load started before it is not delivered. */
    var requestVersion: Int = 0
    val requestQueue = AdUnit(placement)
    /** The request of the ad now held, retargeted to the type that shows it. */
    var adListener: PendingRequest? = null
    var requestType: PlayerType? = null

    // Internal pending request holder
    inner class PendingRequest(val requestType: PlayerType) {
        var type: PlayerType = requestType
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
        val startVersion = requestVersion // Use a local variable for the initial version
        // A null requestType returns here after requested was set true and timer cleared. No event
        // is logged and callback is kept.
        val type = requestType ?: return
        val state = PendingRequest(type)
        log(NativeEventNames.eventName(type, NativeEventNames.Request))

        // The load goes to the ad SDK's native loader, with the price band last matched for
        // native ads as targeting.
        val (band, units) = RevenueTracker.getLastValue(requestQueue.adUnitId, "native")
        val request = NativeAdRequest.Builder(requestQueue.adUnitId, listOf(NativeAd.NativeAdType.NATIVE))
            .apply { if (band.isNotEmpty()) putCustomTargeting(band, units) }
            .build()
        NativeAdLoader.load(request, object : NativeAdLoaderCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) = onLoaded(startVersion, state, nativeAd)
            override fun onAdFailedToLoad(adError: LoadAdError) = onFailed(state, adError)
        })
    }

    /**
     * The ad is kept; it goes to the waiting screen only while this request is the latest, its
     * type may still show and ads have network. Tutorial and cast consume it.
     */
    private fun onLoaded(startVersion: Int, state: PendingRequest, nativeAd: NativeAdContent) {
        requested = false
        retryCount = 0
        log(NativeEventNames.eventName(state.type, NativeEventNames.RequestSuccess))
        ad = nativeAd
        adListener = state
        if (startVersion != requestVersion || !PromoManager.canShow(state.type) || !AdConfig2.isNetworkAvailableForAds()) return
        val waiting = callback ?: return
        callback = null
        if (state.type == PlayerType.TUTORIAL || state.type == PlayerType.CAST) {
            ad = null
            adListener = null
        }
        waiting(nativeAd)
    }

    private fun onFailed(state: PendingRequest, adError: LoadAdError) {
        requested = false
        retryCount++
        Logger.log(TAG, "native load failed: $adError")
        log(NativeEventNames.eventName(state.type, NativeEventNames.RequestFailed))
    }

    // One name goes to three sinks, each with no parameters.
    private fun log(eventName: String) {
        AnalyticsManager.logEvent(eventName, null)
        TestEventLogger.log(null, eventName)
        Logger.log("statstics", "$eventName:null")
    }

    private companion object {
        private const val TAG: String = "NativeAdManager"
    }
}
