/*
 * Loads one interstitial for an ad unit and shows it over a tracked activity. load starts one
 * request at a time, tagged with the last revenue key if there is one, and stores the ad. attach
 * registers the lifecycle callbacks, records the host activity and shows the stored ad. The ad
 * event callback and the pause of the finishing host both clear the stored ad, so a later show
 * needs another load. loadingHandler receives the load, show and click outcomes.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import java.lang.ref.WeakReference
import logging.Logger
import util.MainHandler

class InterstitialAdController(
    val adUnitId: String,
    val logTag: String
) {
    /**
     * Written by load and by its SDK callbacks; volatile makes each write visible to other
     * threads.
     */
    @Volatile
    var loadInProgress = false

    @Volatile
    var interstitialAd: InterstitialAd? = null

    /**
     * Starts true, so a pause before any attach schedules nothing; attach sets it false, and the
     * finishing host's pause sets it back.
     */
    var destroyed = true

    var applicationRef: WeakReference<Application>? = null
    var activityRef = WeakReference<Activity>(null)

    var loadingHandler: AdCallback? = null

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            // Only the tracked host, and only when it is finishing, ends the session; every other
            // pause is ignored.
            if (activity !== activityRef.get() || !activity.isFinishing()) {
                return
            }

            if (!destroyed) {
                destroyed = true
                // The ad is dropped on the main handler after a 10 ms delay rather than at once.
                MainHandler.handler.postDelayed({ interstitialAd = null }, 10L)
            }

            // The callbacks are unregistered and the reference cleared, so later activities are no
            // longer tracked until the next attach.
            activity.application.unregisterActivityLifecycleCallbacks(this)
            activityRef.clear()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The first non-ad activity created while none is tracked becomes the host; the ad
            // SDK's own screen is skipped.
            if (activityRef.get() == null && !isAdActivity(activity)) {
                activityRef = WeakReference(activity)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    fun load() {
        // A call made while a request is out, or while an ad is held, returns without loading.
        if (loadInProgress) {
            Logger.logDebug("InterstitialAdController", logTag + " loadInProgress")
            return
        }

        if (interstitialAd != null) {
            Logger.logDebug("InterstitialAdController", logTag + " already load")
            return
        }

        // The flag is set before the asynchronous load; the load's answer clears it.
        loadInProgress = true
        // An empty key from getLastValue means no custom targeting is added to the request.
        val request = RevenueTracker.getLastValue(adUnitId, "interstitial").let { (key, value) ->
            AdRequest.Builder(adUnitId).apply { if (key.isNotEmpty()) putCustomTargeting(key, value) }.build()
        }
        Logger.log("InterstitialAdController", "$logTag $adUnitId load")
        InterstitialAd.load(request, object : AdLoadCallback<InterstitialAd> {
            override fun onAdLoaded(ad: InterstitialAd) {
                loadInProgress = false
                interstitialAd = ad
                ad.adEventCallback = events
                loadingHandler?.onAdShown()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                loadInProgress = false
                loadingHandler?.onAdFailedToLoad(adError)
            }
        })
    }

    /**
     * The shown ad's events: the impression reports true through onMuteChanged, a failed show
     * false; a close drops the ad, so the next show needs a new load.
     */
    private val events = object : InterstitialAdEventCallback {
        override fun onAdImpression() {
            loadingHandler?.onMuteChanged(true)
        }

        override fun onAdClicked() {
            loadingHandler?.onAdClicked()
        }

        override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
            interstitialAd = null
            loadingHandler?.onMuteChanged(false)
        }

        override fun onAdDismissedFullScreenContent() {
            interstitialAd = null
            loadingHandler?.onAdDismissed()
        }
    }

    /** Shows the loaded ad over [activity], and tracks the activity so its finish ends the session. */
    fun attach(activity: Activity) {
        applicationRef = WeakReference(activity.application)
        applicationRef?.get()?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        activityRef = WeakReference(activity)
        destroyed = false
        // show runs on the UI thread; if no ad is held, nothing is shown and no load is started.
        activity.runOnUiThread { interstitialAd?.show(activity) }
    }

    /** An ad SDK's own full-screen activity is never the tracked host. */
    private fun isAdActivity(activity: Activity) = activity.javaClass.name.startsWith("com.google.android.libraries.ads.")
}
