// Stand-in for the Google Mobile Ads next-gen SDK's native ad media view (the SDK is not served):
// the slot in a native ad layout where the ad's image or video would show.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

open class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /** How an image creative is scaled in the slot; applied to the image views placed in it. */
    var imageScaleType: ImageView.ScaleType? = null
        private set

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        imageScaleType = scaleType
        for (i in 0 until childCount) (getChildAt(i) as? ImageView)?.scaleType = scaleType
    }
}
