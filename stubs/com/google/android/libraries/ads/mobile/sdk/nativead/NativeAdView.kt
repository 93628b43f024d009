// Stand-in for the Google Mobile Ads next-gen SDK's native ad container view (the SDK is not
// served): the layout root that the app's native ad layouts put their asset views in. Registering
// an ad fills the call-to-action text and puts the placeholder creative in the media view.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer

open class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var iconView: View? = null
    var bodyView: View? = null
    var headlineView: View? = null
    var callToActionView: View? = null

    /** The ad shown in this view, once registered. */
    var nativeAd: NativeAd? = null
        private set

    fun registerNativeAd(nativeAd: NativeAd, mediaView: MediaView?) {
        this.nativeAd = nativeAd
        (callToActionView as? TextView)?.text = nativeAd.callToAction
        mediaView?.removeAllViews()
        mediaView?.addView(StandInAdServer.placeholder(context, nativeAd.headline))
    }

    fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }
}
