package callbacks

/** The app's name for the ad SDK's native ad (what a native slot shows). */
typealias NativeAdContent = com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
