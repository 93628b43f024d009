// Stand-in for the Google Mobile Ads next-gen SDK's earned value of an ad event (the SDK is not
// served). The stand-in's placeholder ads earn nothing, so it never reports one; the type is what
// the app's paid-event handlers take.
package com.google.android.libraries.ads.mobile.sdk.common

class AdValue(val valueMicros: Long, val currencyCode: String, val precisionType: PrecisionType) {
    enum class PrecisionType { UNKNOWN, ESTIMATED, PUBLISHER_PROVIDED, PRECISE }
}
