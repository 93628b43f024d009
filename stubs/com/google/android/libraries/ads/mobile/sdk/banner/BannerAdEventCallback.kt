// Stand-in for the Google Mobile Ads next-gen SDK's banner event callback (the SDK is not served):
// the events a shown banner reports to the app.
package com.google.android.libraries.ads.mobile.sdk.banner

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

interface BannerAdEventCallback {
    fun onAdImpression() {}
    fun onAdClicked() {}
    fun onAdPaid(value: AdValue) {}
    fun onAdShowedFullScreenContent() {}
    fun onAdDismissedFullScreenContent() {}
    fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}
}
