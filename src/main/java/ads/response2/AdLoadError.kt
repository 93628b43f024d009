package ads.response2

/** The app/ads2 copy's name for the ad SDK's load error. */
typealias AdLoadError = com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
