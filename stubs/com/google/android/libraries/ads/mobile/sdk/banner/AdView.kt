// Stand-in for the Google Mobile Ads next-gen SDK's banner view (the SDK is not served): the view
// that a BannerSession keys its load states on, with the destroy() its holders call.
package com.google.android.libraries.ads.mobile.sdk.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var destroyed = false
        private set

    /** Drops the shown ad; the view shows nothing afterwards. */
    open fun destroy() {
        removeAllViews()
        destroyed = true
    }
}
