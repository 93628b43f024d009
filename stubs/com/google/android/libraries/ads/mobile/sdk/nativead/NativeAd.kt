// Stand-in for the Google Mobile Ads next-gen SDK's native ad (the SDK is not served): the
// placeholder ad's assets (a headline, a body, a call to action, a landscape media) and the request
// and loader that StandInAdServer answers.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.graphics.drawable.Drawable
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer

class NativeAd internal constructor(val adUnitId: String) {
    enum class NativeAdType { NATIVE, CUSTOM_NATIVE, BANNER }

    class Image(val image: Drawable?)

    class MediaContent(val aspectRatio: Float)

    val headline: String = "Ad"
    val body: String = "Placeholder ad"
    val callToAction: String = "Open"
    val icon: Image? = null
    val mediaContent = MediaContent(16f / 9f)
    val responseInfo = ResponseInfo()

    var destroyed = false
        private set

    fun destroy() {
        destroyed = true
    }
}

class NativeAdRequest(adUnitId: String, val nativeAdTypes: List<NativeAd.NativeAdType>, customTargeting: Map<String, String>) :
    AdRequest(adUnitId, customTargeting) {
    class Builder(adUnitId: String, private val nativeAdTypes: List<NativeAd.NativeAdType>) : AdRequest.Builder(adUnitId) {
        override fun build() = NativeAdRequest(adUnitId, nativeAdTypes, customTargeting)
    }
}

interface NativeAdLoaderCallback {
    fun onNativeAdLoaded(nativeAd: NativeAd) {}
    fun onAdFailedToLoad(adError: LoadAdError) {}
}

object NativeAdLoader {
    @JvmStatic
    fun load(request: NativeAdRequest, callback: NativeAdLoaderCallback) =
        StandInAdServer.answer("native", object : AdLoadCallback<NativeAd> {
            override fun onAdLoaded(ad: NativeAd) = callback.onNativeAdLoaded(ad)
            override fun onAdFailedToLoad(adError: LoadAdError) = callback.onAdFailedToLoad(adError)
        }) { NativeAd(request.adUnitId) }
}
