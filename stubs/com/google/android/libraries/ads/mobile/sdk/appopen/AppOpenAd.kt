// Stand-in for the Google Mobile Ads next-gen SDK's app-open ad (the SDK is not served): loads
// through StandInAdServer; show() covers the activity with the placeholder until it is closed.
package com.google.android.libraries.ads.mobile.sdk.appopen

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer

interface AppOpenAdEventCallback : FullScreenContentEventCallback

class AppOpenAd private constructor(adUnitId: String) : FullScreenAd(adUnitId, "Ad") {
    var adEventCallback: AppOpenAdEventCallback? = null
    override val events get() = adEventCallback

    companion object {
        @JvmStatic
        fun load(adRequest: AdRequest, adLoadCallback: AdLoadCallback<AppOpenAd>) =
            StandInAdServer.answer("app_open", adLoadCallback) { AppOpenAd(adRequest.adUnitId) }
    }
}
