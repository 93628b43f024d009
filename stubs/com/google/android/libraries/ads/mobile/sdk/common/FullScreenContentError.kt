// Stand-in for the Google Mobile Ads next-gen SDK's show error (the SDK is not served).
package com.google.android.libraries.ads.mobile.sdk.common

class FullScreenContentError(val code: Int, val message: String)
