// Stand-in for the Google Mobile Ads next-gen SDK's ad request (the SDK is not served): the ad unit
// id and the custom targeting pairs that the app's loaders put in.
package com.google.android.libraries.ads.mobile.sdk.common

open class AdRequest(val adUnitId: String, val customTargeting: Map<String, String>) {
    open class Builder(val adUnitId: String) {
        val customTargeting = LinkedHashMap<String, String>()

        fun putCustomTargeting(key: String, value: String) = apply { customTargeting[key] = value }

        open fun build() = AdRequest(adUnitId, customTargeting)
    }
}
