// Stand-in for the Google Mobile Ads next-gen SDK's load callback (the SDK is not served).
package com.google.android.libraries.ads.mobile.sdk.common

interface AdLoadCallback<T> {
    fun onAdLoaded(ad: T) {}
    fun onAdFailedToLoad(adError: LoadAdError) {}
}
