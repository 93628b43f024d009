// Stand-in for the Google Mobile Ads next-gen SDK's loaded native ad (the SDK is not served): the
// type that the screens' states carry from the ad loader to the native ad views.
package com.google.android.libraries.ads.mobile.sdk.nativead

abstract class NativeAd
