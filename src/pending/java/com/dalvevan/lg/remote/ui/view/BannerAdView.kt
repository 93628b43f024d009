/*
 * Loads a banner ad into this view through a shared controller object that holds the loaded ad, a
 * loading flag and the callbacks. loadBanner first points the controller's config and callbacks at
 * this view. It then either shows an ad the controller already holds or starts one new request,
 * and it skips the request while another load is running. The request is sized from the screen
 * width in dp by bannerSize and may carry one extra parameter pair. It is then submitted together
 * with a BannerLoadCallback bound to the controller.
 */
package com.dalvevan.lg.remote.ui.view

import adconfig.ConfigParams
import admanager.AdParamsProvider
import admanager.BannerLoadCallback
import admanager.ResultCallback
import ads.AdRequest
import ads.AdSize
import dramerex.c31
import dramerex.di
import dramerex.kn0
import dramerex.m70
import dramerex.mf2
import dramerex.n50
import dramerex.u92
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import callbacks.AdLoadedHandler
import com.dalvevan.lg.remote.databinding.ViewBannerAdBinding
import com.dalvevan.lg.remote.ui.activity.TransparentStatusBarBindingActivity
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import tracking.AdListenerWrapper
import tracking.AdTracker

class BannerAdView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val binding: ViewBannerAdBinding =
        ViewBannerAdBinding.inflate(LayoutInflater.from(context), this, true)

    fun loadBanner(
        activity: Activity,
        adController: ResultCallback,
        adUnit: String,
        adNetwork: String,
        listener: AdTracker.AdListener
    ) {
        val configParams = ConfigParams(adUnit, adNetwork)
        val adListener = AdListenerWrapper(listener)
        val onAdLoaded = AdLoadedHandler(2, activity, this)
        // These are set before the early return below, so a call made while a load is running
        // still swaps this view's handler and listener onto the controller.
        adController.configParams = configParams
        adController.onAdLoaded = onAdLoaded
        adController.adListener = adListener

        // An ad the controller already holds is shown at once, with no new request and isLoading
        // left untouched.
        if (adController.workingAd != null) {
            onAdLoaded.invoke(adController.workingAd)
        } else {
            // Only one request runs at a time. A call made during loading returns here and so also
            // skips AdTracker.onBindTarget at the end.
            if (adController.isLoading) return

            adController.isLoading = true
            val adUnitId = adController.adUnitId
            AdParamsProvider.getParams(adUnitId, AD_TYPE).let { (adUnitIdMeta, adNetworkMeta) ->
                val adWidth = (activity.resources.displayMetrics.widthPixels /
                        activity.resources.displayMetrics.density).toInt()
                // adWidth is the screen width in dp; for example, 1080 px at density 2.75 gives
                // 392.7, truncated to 392.
                val adSize = bannerSize(activity, adWidth)
                // An empty adUnitIdMeta means no extra parameter pair is added to the builder.
                val adRequestBuilder =
                    if (adUnitIdMeta.isEmpty())
                        AdRequest.Builder(adUnitId, adSize)
                    else
                        AdRequest.Builder(adUnitId, adSize).addParameter(adUnitIdMeta, adNetworkMeta)
                // The method throws here, before anything is submitted, if the builder holds no
                // unit id.
                val requestUnitId = adRequestBuilder.adUnitId
                    ?: throw IllegalArgumentException("Ad unit ID cannot be null.")
                val adRequest = AdRequest(
                    requestUnitId,
                    adRequestBuilder.tags,
                    adRequestBuilder.targeting,
                    adRequestBuilder.extras,
                    adRequestBuilder.includedIds,
                    adRequestBuilder.excludedIds,
                    adRequestBuilder.networkExtras,
                    adRequestBuilder.contentInfo,
                    adRequestBuilder.agentInfo,
                    false
                )
                val loadCallback = BannerLoadCallback(adController)
                val executor = (kn0.c.value as n50).u1.get() as c31
                val adContext = (kn0.c.value as n50).c
                val adLoader = m70(adContext, adRequest, mf2.BANNER, false, false, adRequest).j.get() as u92
                executor.a(di(adLoader, loadCallback, null))
            }
        }

        // This runs both for a cached ad and for a newly started request, but not when an earlier
        // load was still running.
        AdTracker.onBindTarget(listener)
    }

    // Banner height in dp follows the width, capped at 90 or 15% of the screen height, and never below 50.
    private fun bannerSize(activity: Activity, adWidth: Int): AdSize {
        val resources = activity.applicationContext.resources
        val displayMetrics = resources.displayMetrics
        val adDensity = displayMetrics.density
        val orientation = resources.configuration.orientation
        // This holds the screen height in dp, which sets the 15% cap.
        val adHeight = (displayMetrics.heightPixels / adDensity).roundToInt()
        // Portrait example: 2340 px at density 2.75 is 851 dp, 15% is 128, so the cap is 90.
        // Landscape example: a 392 dp height gives 59 as the cap.
        val maxHeight = min(90, (adHeight * 0.15).roundToInt())

        val adCalHeight =
            when {
                // The scaled bands keep the 728:90, 468:60 and 320:50 ratios, while widths 633–655
                // get a fixed 81 and 433–526 a fixed 68. For example, 392 gives 392/320*50 =
                // 61.25, rounded to 61. That stays 61 under a cap of 90. Width 851 with a
                // landscape cap of 59 gives 105, clamped to 59.
                adWidth > 655 -> (adWidth / 728.0f * 90).roundToInt()
                adWidth > 632 -> 81
                adWidth > 526 -> (adWidth / 468.0f * 60).roundToInt()
                adWidth > 432 -> 68
                else -> (adWidth / 320.0f * 50).roundToInt()
            }

        return AdSize(
            adWidth,
            max(min(adCalHeight, maxHeight), 50),
            20,
            null
        )
    }

    companion object {
        private const val AD_TYPE: String = "banner"

        /**
         * This static entry point for Java callers only forwards to loadBanner.
         */
        @JvmStatic
        fun loadBannerInto(
            view: BannerAdView,
            activity: TransparentStatusBarBindingActivity,
            adController: ResultCallback,
            adUnit: String,
            adNetwork: String,
            listener: AdTracker.AdListener
        ) {
            view.loadBanner(activity, adController, adUnit, adNetwork, listener)
        }
    }
}
