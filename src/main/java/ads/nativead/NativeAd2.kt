package ads.nativead

/** The older native views' name for the ad SDK's native ad (callbacks.NativeAdContent elsewhere). */
typealias NativeAd2 = com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
