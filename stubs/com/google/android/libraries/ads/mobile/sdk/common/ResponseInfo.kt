// Stand-in for the Google Mobile Ads next-gen SDK's response info (the SDK is not served): the
// extras a served ad carries and the ad source that filled it (empty and none for the placeholder
// ads).
package com.google.android.libraries.ads.mobile.sdk.common

import android.os.Bundle

class ResponseInfo(
    val responseExtras: Bundle = Bundle(),
    val loadedAdSourceResponseInfo: AdSourceResponseInfo? = null,
) {
    class AdSourceResponseInfo(val name: String)
}
