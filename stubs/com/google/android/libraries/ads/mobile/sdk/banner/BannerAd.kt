// Stand-in for the Google Mobile Ads next-gen SDK's loaded banner (the SDK is not served).
package com.google.android.libraries.ads.mobile.sdk.banner

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

class BannerAd internal constructor(val adUnitId: String) {
    val responseInfo = ResponseInfo()

    var destroyed = false
        private set

    /** Hears the shown banner's events: its impression and clicks. */
    var adEventCallback: BannerAdEventCallback? = null

    fun destroy() {
        destroyed = true
    }
}
