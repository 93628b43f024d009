// Stand-in for the Google Mobile Ads next-gen SDK's load error (the SDK is not served).
package com.google.android.libraries.ads.mobile.sdk.common

class LoadAdError(val code: Int, val message: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message)"

    companion object {
        const val NO_FILL = 3
    }
}
