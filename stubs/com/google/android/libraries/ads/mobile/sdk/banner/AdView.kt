// Stand-in for the Google Mobile Ads next-gen SDK's banner view (the SDK is not served): loadAd()
// asks StandInAdServer; a filled load puts the placeholder creative (a solid shape with the word
// "Ad") into the view before the callback hears of it, as the SDK shows a loaded banner itself;
// the banner reports its impression once drawn on screen and a click on each tap.
package com.google.android.libraries.ads.mobile.sdk.banner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer

open class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var destroyed = false
        private set

    /** The banner shown in this view, else null. */
    var bannerAd: BannerAd? = null
        private set

    fun loadAd(adRequest: BannerAdRequest, adLoadCallback: AdLoadCallback<BannerAd>) {
        destroyed = false
        StandInAdServer.answer("banner", object : AdLoadCallback<BannerAd> {
            override fun onAdLoaded(ad: BannerAd) {
                // A view destroyed while the load was out shows nothing.
                if (destroyed) return
                removeAllViews()
                val creative = StandInAdServer.placeholder(context, "Ad")
                // A tap on the creative is the ad's click.
                creative.setOnClickListener { ad.adEventCallback?.onAdClicked() }
                addView(creative, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adRequest.adSize.height))
                bannerAd = ad
                unseen = ad
                adLoadCallback.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) = adLoadCallback.onAdFailedToLoad(adError)
        }) { BannerAd(adRequest.adUnitId) }
    }

    /** The shown banner until it is first drawn on screen. */
    private var unseen: BannerAd? = null

    // The impression: once the creative has been drawn on screen (a view outside the window's
    // bounds is not drawn). The placeholder earns nothing, so no paid event follows.
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val ad = unseen ?: return
        if (ad === bannerAd && isShown) {
            unseen = null
            ad.adEventCallback?.onAdImpression()
        }
    }

    /** Drops the shown ad; the view shows nothing afterwards. */
    open fun destroy() {
        removeAllViews()
        bannerAd?.destroy()
        bannerAd = null
        destroyed = true
    }
}
